package co.dalverix.done.architecture.model;

/**
 * Represents a theme option.
 */
public final class Theme {

    /**
     * Immutable value; equality and hash use all four fields.
     */
    private final int id;
    private final int themeRes;
    private final int nameRes;
    private final boolean enabled;

    /**
     * Initializes a Theme.
     *
     * @param id id of the theme
     * @param themeRes resource for the theme
     * @param nameRes resource for the name of the theme
     * @param enabled enabled status
     */
    public Theme(int id, int themeRes, int nameRes, boolean enabled) {

        this.id = id;
        this.themeRes = themeRes;
        this.nameRes = nameRes;
        this.enabled = enabled;
    }

    public final int getId() {
        return id;
    }

    public final int getThemeRes() {
        return themeRes;
    }

    public final int getNameRes() {
        return nameRes;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        // Identical references skip the field checks and compare equal.
        if (this != o) {
            if (!(o instanceof Theme)) return false;
            Theme theme = (Theme) o;
            if (!(id == theme.id)) return false;
            if (!(themeRes == theme.themeRes)) return false;
            if (!(nameRes == theme.nameRes)) return false;
            if (!(enabled == theme.enabled)) return false;
        }
        return true;
    }

    public int hashCode() {
        int result = id;
        result = 31 * result + themeRes;
        result = 31 * result + nameRes;
        // Keeps hashCode consistent with equals by using the same four fields.
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    public String toString() {
        return "Theme(id=" + id + ", themeRes=" + themeRes + ", nameRes=" + nameRes + ", enabled=" + enabled + ")";
    }
}
