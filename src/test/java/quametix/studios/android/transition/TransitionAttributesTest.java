/*
 * Builds attribute sets by hand and resolves them through the library's styleables. This checks
 * that each declared attribute format returns the value XML would give. The reveal test covers an
 * enum, flags, a dimension and a framework float. The visibility test covers three visibility
 * enums, then a resource id name and a boolean.
 */
package quametix.studios.android.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitionAttributesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void revealAttributesComeBackAsTheirValues() {
        // Values are raw strings as they would appear in XML, and obtainStyledAttributes converts
        // each one by its attribute's declared format.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.transitionRevealMode, "conceal")
                .addAttribute(R.attr.transitionCenterGravity, "bottom|end")
                .addAttribute(R.attr.transitionStartRadius, "12px")
                .addAttribute(android.R.attr.centerX, "0.25")
                .build();
        TypedArray reveal = context.obtainStyledAttributes(attrs, R.styleable.Transition_Reveal);
        // Expects the conceal entry of the reveal-mode enum to be declared as 1; the -1 default
        // would show the attribute was not picked up.
        assertEquals(1, reveal.getInt(R.styleable.Transition_Reveal_transitionRevealMode, -1));
        // Flag names joined by | resolve to the OR of their values, so the attribute must give
        // bottom and end the same bits as Gravity.
        assertEquals(Gravity.BOTTOM | Gravity.END, reveal.getInt(R.styleable.Transition_Reveal_transitionCenterGravity, 0));
        // A px dimension is not scaled by density, so 12px reads back as exactly 12.
        assertEquals(12f, reveal.getDimension(R.styleable.Transition_Reveal_transitionStartRadius, 0), 0f);
        assertEquals(0.25f, reveal.getFloat(R.styleable.Transition_Reveal_android_centerX, 0), 0f);
        reveal.recycle();
    }

    @Test
    public void visibilityEnumsTagIdAndBoolResolve() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.transitionAppearVisibility, "invisible")
                .addAttribute(R.attr.transitionDisappearVisibility, "gone")
                .addAttribute(R.attr.transitionStartVisibility, "visible")
                .build();
        TypedArray transition = context.obtainStyledAttributes(attrs, R.styleable.Ui_Transition);
        // Each visibility enum entry must carry the value of the matching View constant.
        assertEquals(View.INVISIBLE, transition.getInt(R.styleable.Ui_Transition_transitionAppearVisibility, -1));
        assertEquals(View.GONE, transition.getInt(R.styleable.Ui_Transition_transitionDisappearVisibility, -1));
        assertEquals(View.VISIBLE, transition.getInt(R.styleable.Ui_Transition_transitionStartVisibility, -1));
        transition.recycle();

        // Checks that the id is declared under exactly this entry name, not only that the field
        // exists.
        assertEquals("ui_transition_tag_position", context.getResources().getResourceEntryName(R.id.ui_transition_tag_position));
        assertFalse(context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs));
    }
}
