/*
 * A district name paired with the postal code from its zipcode attribute.
 */
package app.widget.citypicker;

/**
 * A district (kecamatan) and its postal code.
 */
public class District {
    public String name;
    public String code;

    public District(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
