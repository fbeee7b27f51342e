package unnamed;

import java.util.List;

/** One thread of a crash report: its name, its importance and its stack frames. */
public final class tl {
    public final String a;
    public final int b;
    public final List<Object> c;

    tl(String name, int importance, List<Object> frames) {
        this.a = name;
        this.b = importance;
        this.c = frames;
    }

    public static final class a {
        public String a;
        public int b;
        public List<Object> c;

        public tl a() {
            return new tl(a, b, c);
        }
    }
}
