/*
 * Wraps one FnCCat_ColumnEnum value as a selectable list item. Its display text is read once from
 * the enum's toString. Its active state starts from the enum's isChecked and lives in a
 * BooleanProperty that UI controls can bind to through getActiveProperty.
 */
package frontend.util;

import enumerations.FnCCat_ColumnEnum;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

public class FnCCat_CustomBoxColumnElement
{
    private final FnCCat_ColumnEnum columnEnum;
    private final String cellText;
    private final BooleanProperty cellActive;

    public FnCCat_CustomBoxColumnElement(FnCCat_ColumnEnum columnEnum)
    {
        this.columnEnum = columnEnum;
        cellText = columnEnum.toString();
        cellActive = new SimpleBooleanProperty(columnEnum.isChecked());
    }

    public FnCCat_ColumnEnum getColumnEnum()
    {
        return columnEnum;
    }

    public BooleanProperty getActiveProperty()
    {
        return cellActive;
    }

    public void setActive(boolean active)
    {
        cellActive.set(active);
    }

    public boolean isActive()
    {
        return cellActive.get();
    }

    @Override
    public String toString()
    {
        return cellText;
    }
}
