/*
 * Finds the window animations in R.anim by their name prefix and checks each against the timing
 * integers named after it. For each one it derives a motion key, loads the Animation, and compares
 * its duration and start offset with integers looked up by reflected field name. It also reads
 * each animation's raw XML root to confirm they all reference one interpolator. A second test
 * samples a slide-in's translation at its first and last frame.
 */
package quametix.studios.android.transition;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class WindowAnimationsTest {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyWindowAnimationLastsAsItsIntegerSays() throws Exception {
        // Counts matched animations so the final check fails when one is added or removed.
        int checked = 0;
        for (Field field : R.anim.class.getFields()) {
            String name = field.getName();
            if (!name.startsWith("transition_window_")) {
                continue;
            }
            // transition_window_slide_in_left_back is timed by ui_config_anim_window_slide_in_back_duration;
            // a hold by the window's out duration.
            String motion = name.substring("transition_window_".length())
                    .replaceAll("_(left|right|top|bottom)", "").replace("hold", "out");
            int id = field.getInt(null);
            Animation animation = AnimationUtils.loadAnimation(context, id);
            assertEquals(name, integer(motion + "_duration"), animation.getDuration());
            // Only scale-in motions are expected to start late. A name like
            // transition_window_scale_in_top gives motion scale_in and reads
            // ui_config_anim_window_scale_in_delay, while all others must have a zero offset.
            assertEquals(name, motion.startsWith("scale_in") ? integer(motion + "_delay") : 0,
                    animation.getStartOffset());

            // Reads the raw android:interpolator reference from the XML root, because a loaded
            // Animation exposes only an interpolator instance, not its resource id.
            assertEquals(name, R.anim.ui_window_interpolator,
                    root(id).getAttributeResourceValue(ANDROID, "interpolator", 0));
            checked++;
        }
        assertEquals(26, checked);

        assertEquals("decelerateInterpolator", root(R.anim.ui_window_interpolator).getName());
    }

    @Test
    public void slideInStartsBeyondItsEdgeAndEndsInPlace() {
        Animation slide = AnimationUtils.loadAnimation(context, R.anim.transition_window_slide_in_left);
        // initialize supplies the view and parent sizes that relative deltas in the XML resolve
        // against, so the expected -200 at time zero depends on these widths.
        slide.initialize(200, 100, 400, 300);
        assertEquals(-200f, translationXAt(slide, 0), 0.01f);
        assertEquals(0f, translationXAt(slide, slide.getDuration()), 0.01f);
    }

    private float translationXAt(Animation animation, long time) {
        // Pinning the start time to 0 makes the time argument the elapsed time, so 0 samples the
        // first frame and getDuration the last.
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation(time, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    private XmlResourceParser root(int id) throws Exception {
        XmlResourceParser parser = context.getResources().getAnimation(id);
        // Skips prolog events until the first start tag, leaving the parser on the root element
        // for the attribute and name reads.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        return parser;
    }

    private long integer(String name) throws Exception {
        // A missing integer fails with NoSuchFieldException. For example, motion slide_out reads
        // ui_config_anim_window_slide_out_duration.
        return context.getResources().getInteger(R.integer.class.getField("ui_config_anim_window_" + name).getInt(null));
    }
}
