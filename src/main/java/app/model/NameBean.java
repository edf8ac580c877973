package app.model;

public class NameBean {

    public String content;

    public NameBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
