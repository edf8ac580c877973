package app.model;

public class CodeBean {

    public String key;

    public CodeBean(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
