/*
 * A province name plus a mutable city list that ProvinceXmlHandler appends to while parsing.
 */
package app.widget.citypicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A province and its cities.
 */
public class Province {
    public String name;
    public List<City> cities = new ArrayList<>();

    public Province(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }
}
