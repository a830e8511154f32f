package com.dorteto.where.bean;

/**
 * Sticky EventBus event: id 1 shows the top bar, 2 and 3 hide it.
 */
public class MessageEvent {
    private int id;

    public MessageEvent(int id, String message) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
