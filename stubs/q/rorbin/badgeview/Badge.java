/*
 * Stand-in for the BadgeView library (q.rorbin.badgeview), which is not served here: only the
 * members this app calls (ConfigItemView).
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** -1 draws a plain dot, 0 hides the badge, a positive number is drawn in it (99+ above 99). */
    Badge setBadgeNumber(int badgeNum);

    /** Moves the badge in from the target's top-right corner; in dp when isDpValue, else px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Draws the badge over this view (replacing any earlier target). */
    Badge bindTarget(View targetView);

    /** Hides the badge, fading it out first when animate is true. */
    void hide(boolean animate);
}
