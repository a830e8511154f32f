package com.dorteto.where.bean;

/**
 * Sticky EventBus event: id 1 shows the top bar, 2 and 3 hide it.
 */
public class MessageEvent {
    private int id;
    private String message;

    public MessageEvent(int id, String message) {
        this.id = id;
        this.message = message;
    }

    public int getId() {
        return id;
    }
}
