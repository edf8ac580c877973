/*
 * Holds the picker's lookup tables and the current choice at each level. getItems reads a level's
 * names from the table keyed by the parent name. The select methods record a choice, and
 * resetToLevel clears it from a level downward. getAddress joins whatever has been chosen into one
 * line.
 */
package app.widget.citypicker;

import java.util.HashMap;
import java.util.Map;

/**
 * The address picker's data and selection, by level: 1 province, 2 city, 3 district, 4 postal code.
 */
public class AddressDataManager {
    public String[] provinces = new String[0];
    /**
     * Keyed by province name; the setters below store the given map itself, not a copy.
     */
    public Map<String, String[]> citiesByProvince = new HashMap<>();
    public Map<String, String[]> districtsByCity = new HashMap<>();
    public Map<String, String[]> codesByDistrict = new HashMap<>();
    public String province;
    public String city;
    public String district;
    public String code;

    public void setProvinces(String[] provinces) {
        this.provinces = provinces != null ? provinces : new String[0];
    }

    public void setCitiesByProvince(Map<String, String[]> citiesByProvince) {
        this.citiesByProvince = citiesByProvince;
    }

    public void setDistrictsByCity(Map<String, String[]> districtsByCity) {
        this.districtsByCity = districtsByCity;
    }

    public void setCodesByDistrict(Map<String, String> codes) {
        // Each district maps to a single postal code, which is wrapped in a one-element array, so
        // level 4 always lists exactly one entry.
        codesByDistrict.clear();
        for (Map.Entry<String, String> entry : codes.entrySet()) {
            codesByDistrict.put(entry.getKey(), new String[]{entry.getValue()});
        }
    }

    /**
     * The names at level under parentName (ignored at level 1); empty when there are none.
     */
    public String[] getItems(int level, String parentName) {
        String[] items;
        switch (level) {
            case 1:
                items = provinces;
                break;
            case 2:
                // An unknown or null parent name finds no entry, and the result ends up as an
                // empty array.
                items = citiesByProvince.get(parentName);
                break;
            case 3:
                items = districtsByCity.get(parentName);
                break;
            case 4:
                items = codesByDistrict.get(parentName);
                break;
            default:
                items = null;
                break;
        }
        return items != null ? items : new String[0];
    }

    public void selectProvince(String name) {
        province = name;
    }

    public void selectCity(String name) {
        city = name;
    }

    public void selectDistrict(String name) {
        district = name;
    }

    public void selectCode(String value) {
        code = value;
    }

    /**
     * Clears the selection at level and every deeper level.
     */
    public void resetToLevel(int level) {
        // The checks are not exclusive, so every deeper level is cleared too. resetToLevel(2)
        // clears city, district and code but keeps the province. A level of 0 clears everything,
        // and 5 clears nothing.
        if (level <= 1) {
            province = null;
        }
        if (level <= 2) {
            city = null;
        }
        if (level <= 3) {
            district = null;
        }
        if (level <= 4) {
            code = null;
        }
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCode() {
        return code;
    }

    /**
     * The map whose keys are names at the deepest selected level and whose values are their children.
     */
    public Map<String, String[]> getAreaMap() {
        // Checked from deepest to shallowest, so a chosen district returns the postal-code map
        // even when city is also set.
        if (district != null) {
            return codesByDistrict;
        }
        if (city != null) {
            return districtsByCity;
        }
        return citiesByProvince;
    }

    /**
     * "Province, City, District" with the postal code after it once chosen.
     */
    public String getAddress() {
        StringBuilder address = new StringBuilder();
        // Null or empty parts are skipped without leaving an extra comma. Province "P", city "C",
        // no district and code 40132 give "P, C 40132".
        for (String part : new String[]{province, city, district}) {
            if (part != null && !part.isEmpty()) {
                if (address.length() > 0) {
                    address.append(", ");
                }
                address.append(part);
            }
        }
        if (code != null && !code.isEmpty()) {
            address.append(' ').append(code);
        }
        return address.toString();
    }
}
