package app.model;

public class ValueBean {

    public String value;

    public ValueBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
