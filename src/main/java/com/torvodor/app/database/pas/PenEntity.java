package com.torvodor.app.database.pas;

/** A stored pen as a dose refers to it: its row id in the pens table. */
public final class PenEntity {
    private final int penId;

    public PenEntity(int penId) {
        this.penId = penId;
    }

    public int getPenId() {
        return penId;
    }
}
