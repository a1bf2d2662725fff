package backend;

/**
 * A column of an Excel export: its position, its header text and its width.
 */
public class PSTColumn {

    private final int index;
    private final String name;
    private final int width;

    /**
     * @param index Position of the column, counted from 0.
     * @param name Header text of the column.
     * @param width Width of the column in Excel units (1/256 of a character).
     */
    public PSTColumn(int index, String name, int width) {
        this.index = index;
        this.name = name;
        this.width = width;
    }

    //getter
    public String getName() {
        return name;
    }

    //getter
    public int getWidth() {
        return width;
    }
}
