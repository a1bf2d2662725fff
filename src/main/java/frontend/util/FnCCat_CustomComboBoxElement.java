/*
 * Wraps one FnCCat_CommentEnum value as a combo box item that can be switched on and off. Its
 * active state lives in a BooleanProperty that controls can bind to, and the enum's type is copied
 * into the item when it is created.
 */
package frontend.util;

import enumerations.FnCCat_ComboBoxCellTypeEnum;
import enumerations.FnCCat_CommentEnum;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

public class FnCCat_CustomComboBoxElement
{
    private final FnCCat_CommentEnum cellText;
    private final BooleanProperty cellActive;
    private final FnCCat_ComboBoxCellTypeEnum cellType;

    public FnCCat_CustomComboBoxElement(FnCCat_CommentEnum cellText)
    {
        this.cellText = cellText;
        
        // every entry except ALL_TODO is active by default
        if(cellText.equals(FnCCat_CommentEnum.ALL_TODO))
            cellActive = new SimpleBooleanProperty(false);
        else
            cellActive = new SimpleBooleanProperty(true);
        
        // The type is read once here, so getType returns this stored value instead of asking the
        // enum again.
        cellType = cellText.getType();
    }
    
    public FnCCat_CommentEnum getText()
    {
        return cellText;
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

    public FnCCat_ComboBoxCellTypeEnum getType()
    {
        return cellType;
    }
    
    @Override
    public String toString()
    {
        // The display text follows the enum's own toString, evaluated on each call rather than
        // stored.
        return cellText.toString();
    }
}
