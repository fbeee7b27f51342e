/*
 * An immutable crash report thread. Outside the package it is made through Builder: set the fields
 * in any order, then build. The frames list is shared, not copied.
 */
package unnamed;

import java.util.List;

/** One thread of a crash report: its name, its importance and its stack frames. */
public final class CrashThread {
    public final String name;
    public final int importance;
    public final List<Object> frames;

    CrashThread(String name, int importance, List<Object> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    public static final class Builder {
        public String name;
        public int importance;
        public List<Object> frames;

        public CrashThread build() {
            return new CrashThread(name, importance, frames);
        }
    }
}
