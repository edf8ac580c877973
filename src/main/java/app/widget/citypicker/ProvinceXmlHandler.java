/*
 * A SAX handler that builds the Province, City and District tree as elements open. It tracks the
 * current province and city so that nested elements attach to their parent. Closing tags clear
 * that context, and getProvinces gives the result after parsing.
 */
package app.widget.citypicker;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads province_data1.xml: &lt;province name&gt; holding &lt;city name&gt; holding
 * &lt;district name zipcode/&gt;.
 */
public class ProvinceXmlHandler extends DefaultHandler {
    public List<Province> provinces = new ArrayList<>();
    public Province province;
    public City city;

    public List<Province> getProvinces() {
        return provinces;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Matching uses qName, the element name as written, so namespaced or prefixed tags would
        // not match.
        if ("province".equals(qName)) {
            province = new Province(attributes.getValue("name"));
            provinces.add(province);
        } else if ("city".equals(qName) && province != null) {
            city = new City(attributes.getValue("name"));
            province.getCities().add(city);
        } else if ("district".equals(qName) && city != null) {
            city.getDistricts().add(new District(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Clearing the current parent means elements appearing after a closing tag are not
        // attached to it.
        if ("city".equals(qName)) {
            city = null;
        } else if ("province".equals(qName)) {
            province = null;
        }
    }
}
