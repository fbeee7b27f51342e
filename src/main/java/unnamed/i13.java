package unnamed;

/** Looks an enum constant up by its name. */
public interface i13 {
    Enum d(String name);
}
