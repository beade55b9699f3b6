/*
 * Runs under Robolectric and checks that support resources resolve through this package's R class.
 * A media notification layout inflates with its expected root id and child views, an integer
 * resource reads back, and a style's color resolves through the CoordinatorLayout styleable.
 */
package quametix.studios.android.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportResourcesTest {

    @Test
    public void supportResourcesResolveThroughR() {
        Context context = RuntimeEnvironment.getApplication();

        // Inflated without a parent, so the returned view is the layout's own root and its id can
        // be compared directly.
        View media = LayoutInflater.from(context).inflate(R.layout.notification_template_media, null);
        assertEquals(R.id.status_bar_latest_event_content, media.getId());
        assertNotNull(media.findViewById(R.id.media_actions));
        assertNotNull(media.findViewById(R.id.cancel_action));
        assertNotNull(media.findViewById(R.id.line1));

        assertEquals(999, context.getResources().getInteger(R.integer.status_bar_notification_info_maxnum));

        TypedArray coordinator = context.obtainStyledAttributes(
                R.style.Widget_Support_CoordinatorLayout, R.styleable.CoordinatorLayout);
        assertEquals(Color.BLACK, coordinator.getColor(R.styleable.CoordinatorLayout_statusBarBackground, 0));
        // TypedArray instances are pooled, so it is recycled once its value has been read.
        coordinator.recycle();
    }
}
