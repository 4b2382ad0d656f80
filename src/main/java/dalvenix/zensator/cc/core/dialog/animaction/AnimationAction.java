package dalvenix.zensator.cc.core.dialog.animaction;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation of a dialog's content view: subclasses add their animators to the set, and
 * playOn runs them on the view for the set duration.
 */
public abstract class AnimationAction {

    protected long duration = 500;

    public AnimationAction setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    protected abstract void setAnimation(AnimatorSet set, View view);

    public void playOn(View view) {
        AnimatorSet set = new AnimatorSet();
        setAnimation(set, view);
        set.setDuration(duration);
        set.start();
    }
}
