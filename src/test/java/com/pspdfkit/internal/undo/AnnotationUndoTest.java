/*
 * Exercises annotation undo and redo across two executors that share one annotation provider and
 * one SparseIntArray of object numbers. One executor adds and removes annotations; the other
 * reverts and reapplies property edits. An EditGroupExecutor hands each edit in a group to one of
 * them, based on the edit's class. The test expects a grouped undo to go from the last edit back
 * to the first, and a grouped redo to go forward again. Single edits are then driven straight
 * through each executor on the annotation that the redo put back.
 */
package com.pspdfkit.internal.undo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.SparseIntArray;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.annotations.AnnotationProvider;
import com.pspdfkit.internal.annotations.properties.AnnotationProperties;
import com.pspdfkit.internal.undo.annotations.AnnotationAddRemoveExecutor;
import com.pspdfkit.internal.undo.annotations.AnnotationEdit;
import com.pspdfkit.internal.undo.annotations.PropertyEdit;
import com.pspdfkit.internal.undo.annotations.PropertyEditExecutor;
import com.pspdfkit.ui.PdfFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnnotationUndoTest {

    /**
     * Property key for the colour; the only requirement is that the properties object and
     * PropertyEdit use the same key.
     */
    private static final int COLOR = 1;

    @Test
    public void addChangeAndRemoveOfAnAnnotationAreUndoneAndRedone() throws Exception {
        // the host's part: one provider and object-number map shared by the executors
        AnnotationProvider provider = new AnnotationProvider();
        SparseIntArray objectNumbers = new SparseIntArray();
        AnnotationAddRemoveExecutor addRemove = new AnnotationAddRemoveExecutor(provider, objectNumbers, null);
        PropertyEditExecutor properties = new PropertyEditExecutor(provider, objectNumbers, new PdfFragment(), null);
        // Any edit that is not a PropertyEdit, including each AnnotationEdit, goes to the
        // add/remove executor.
        EditGroupExecutor groups = new EditGroupExecutor(edit -> edit instanceof PropertyEdit ? properties : addRemove);

        AnnotationProperties red = new AnnotationProperties();
        red.set(COLOR, "red");
        Annotation note = new Annotation(AnnotationType.NOTE, 0, red);
        provider.addAnnotationToPage(note);
        AnnotationEdit added = AnnotationEdit.forAddition(note);
        // The colour is changed on the live annotation before the PropertyEdit recording old "red"
        // and new "green" is created, so the edit describes a change that is already applied, as
        // an undo entry would.
        note.getInternal().getProperties().set(COLOR, "green");
        PropertyEdit recolored = new PropertyEdit(note, COLOR, "red", "green");
        UndoEditGroup addAndChange = new UndoEditGroup(Arrays.asList(added, recolored));

        assertTrue(groups.canUndo(addAndChange));
        groups.undo(addAndChange);                       // change undone first, then the addition
        assertTrue(provider.getAnnotations(0).isEmpty());
        // Once the group has been undone, canUndo reports false for it, so the same group is not
        // offered for undo twice.
        assertFalse(groups.canUndo(addAndChange));

        groups.redo(addAndChange);                       // re-added under a new object number, then recolored
        // Read back from the provider rather than reusing note, because the following steps must
        // act on whatever the redo put on page 0.
        Annotation restored = provider.getAnnotations(0).get(0);
        assertEquals("green", restored.getInternal().getProperties().get(COLOR));

        properties.undo(recolored);
        assertEquals("red", restored.getInternal().getProperties().get(COLOR));

        // As with the addition, the edit is recorded from the annotation while it is still on the
        // page, and the removal happens afterwards.
        AnnotationEdit removed = AnnotationEdit.forRemoval(restored);
        provider.removeAnnotationFromPage(restored);
        addRemove.undo(removed);
        Annotation back = provider.getAnnotations(0).get(0);
        assertEquals("red", back.getInternal().getProperties().get(COLOR));
        assertNotNull(properties.findAnnotation(recolored));   // older edits still find it
        addRemove.redo(removed);
        assertTrue(provider.getAnnotations(0).isEmpty());
    }
}
