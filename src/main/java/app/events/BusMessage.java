package app.events;

public class BusMessage<T>{

    public int code;
    public T data;

    /**
     * The method's own T hides the class T, so the caller chooses the type. A mismatch shows up as
     * ClassCastException where the value is used.
     */
    public <T> T getData() {
        return (T) data;
    }
}
