/*
 * Adds animated show and dismiss to a dialog base class. startEnterAnimation and
 * startExitAnimation run an optional view Animation on the inherited view and an optional
 * AnimationAction on contentView, both using the shared animDuration. While a view Animation runs,
 * the enterAnimating and exitAnimating flags make dispatchTouchEvent consume every touch and make
 * onBackPressed do nothing. Dismissal goes through superDismiss, which waits for the end of the
 * exit animation when one is set. The setters return the self type T so that calls can be chained.
 */
package dalvenix.zensator.cc.core.dialog.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import dalvenix.zensator.cc.core.dialog.animaction.AnimationAction;

public abstract class BaseDialog2<T extends BaseDialog2<T>> extends BaseDialog<T> {

    protected Animation enterAnimation;
    protected Animation exitAnimation;
    /**
     * Animation lock to avoid conflict while animating
     */
    protected boolean enterAnimating;
    protected boolean exitAnimating;
    /**
     * The value is in milliseconds and is applied each time an animation starts, so
     * setAnimDuration affects only animations started after the call.
     */
    protected long animDuration=350;//基础动画时间
    protected View contentView;

    protected int marginLeft;
    protected int marginTop;
    protected int marginRight;
    protected int marginBottom;


    public BaseDialog2(Context context) {
        super(context);
    }
    /**
     * Holds the last non-null action that the getter returned; if the getter later returns null,
     * this cached action is played again.
     */
    private AnimationAction enterAnimAction;
    private AnimationAction exitAnimAction;
    protected void startEnterAnimation() {
        if(enterAnimation !=null){
            enterAnimation.setDuration(animDuration);
            enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The flag becomes true only when the animation actually starts, not when
                    // startAnimation is called.
                    enterAnimating = true;
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    enterAnimating = false;
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(enterAnimation);
        }
        if(contentView!=null){
            if(getEnterAnimAction()!=null) {
                enterAnimAction = getEnterAnimAction();
            }
            if(enterAnimAction!=null) {
                // Playing an AnimationAction sets neither flag, so it does not block touches or
                // the back key.
                enterAnimAction.setDuration(animDuration).playOn(contentView);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(exitAnimating || enterAnimating){//动画过程中不可点击
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        if(exitAnimating || enterAnimating){//动画过程中不可点击
            return;
        }
        super.onBackPressed();
    }
    /**
     * 出场动画
     */
    protected void startExitAnimation() {
        if(exitAnimation !=null){
            exitAnimation.setDuration(animDuration);
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    exitAnimating = true;
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    exitAnimating = false;
                    // The dialog is dismissed only here, after the exit animation ends, so the
                    // exit animation stays visible until it finishes.
                    superDismiss();
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(exitAnimation);
        }else{
            // With no exit Animation the dialog is dismissed at once, and the content action below
            // is started only after that call.
            superDismiss();
        }
        if(contentView!=null){
            if(getExitAnimAction()!=null) {
                exitAnimAction = getExitAnimAction();
            }
            if(exitAnimAction!=null) {
                exitAnimAction.setDuration(animDuration).playOn(contentView);
            }
        }
    }

    protected abstract AnimationAction getEnterAnimAction();//进场动画
    protected abstract AnimationAction getExitAnimAction();//离场动画

    @SuppressWarnings("unchecked")
    public T setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
        // The unchecked cast holds as long as each subclass passes itself as T.
        return (T) this;
    }

    public T setMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        return (T) this;
    }
}
