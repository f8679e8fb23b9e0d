/*
 * Serializable option for a bottom picker, holding a title, an image id, a selection state with
 * its colour, and an optional Action.
 */
package com.dorvolia.src.model.local;

import java.io.Serializable;

/**
 * An option of a bottom picker. An option with an action runs it when picked.
 */
public class PickerOption implements Serializable {

    /**
     * Extends Serializable so that an Action, including a lambda targeting this interface, can be
     * serialized with the option that holds it.
     */
    public interface Action extends Serializable {
        void onAction();
    }

    public String title;
    public int image;
    public boolean selected;
    public int selectedColor;
    public Action pickerOptionInterface;

    /**
     * Leaves image and selectedColor at 0 and pickerOptionInterface null, so no action is
     * attached.
     */
    public PickerOption(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public PickerOption(String title, int image, boolean selected, Action pickerOptionInterface) {
        this.title = title;
        this.image = image;
        this.selected = selected;
        this.pickerOptionInterface = pickerOptionInterface;
    }

    /**
     * Delegates to the four-argument constructor, then sets selectedColor, which the other
     * constructors leave at 0.
     */
    public PickerOption(String title, int image, boolean selected, int selectedColor, Action pickerOptionInterface) {
        this(title, image, selected, pickerOptionInterface);
        this.selectedColor = selectedColor;
    }
}
