/*
 * A city name plus a mutable district list that ProvinceXmlHandler appends to while parsing.
 */
package app.widget.citypicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A city or regency and its districts.
 */
public class City {
    public String name;
    public List<District> districts = new ArrayList<>();

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<District> getDistricts() {
        return districts;
    }
}
