/*
 * A draggable floating button inside a RelativeLayout that snaps to the nearest side edge when
 * released. The XML constructor inflates the child view, makes this object its touch listener, and
 * places the child once after its first layout. onTouch moves the child by the finger's movement
 * through zero-duration translation animations. On release it snaps the child horizontally and
 * clamps it vertically, and if the finger barely moved it reports a tap to the listener. Screen
 * width and usable height are fixed at construction and reused for every snap.
 */
package com.quarero.gac.passengercar.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.quarero.gac.passengercar.R;

import java.lang.reflect.Field;

import dalvenix.zensator.cc.core.utils.DensityUtils;

/**
 * 一个单独的悬浮窗口
 */

public class DragImageView extends RelativeLayout implements View.OnTouchListener {

    private View dragView;          //拖动的View
    private float screenWidth;     //屏幕宽度(属性动画只认像素单位)
    private float usableHeight;    //除去状态栏的高度
    private float lastX, lastY;    //上一次位置
    private float downX, downY;  //按下时的位置
    /**
     * Gap in pixels left between the child and the left or right screen edge after snapping.
     */
    private float edgeMargin = 10;

    /**
     * Minimum distance in pixels kept from the top and from the bottom of the usable height when
     * the child is released.
     */
    private float bottomThreshold = 80; //上下边距
    private OnSuspendListener suspendListener = null;

    private View placeholderView;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getX/getY include the current translation, so these values are where the child is drawn
        // now.
        float x = v.getX();      //获取当前控件的x坐标
        float y = v.getY();      //获取当前控件的y坐标
        float rawX = event.getRawX();   //获取当前手指的x坐标
        float rawY = event.getRawY();   //获取当前手指的y坐标
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:       //按下
                lastX = rawX;
                lastY = rawY;
                // Fixed for the whole gesture, so that on release the total movement can be
                // measured.
                downX = rawX;
                downY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:      //滑动
                // 移动组件
                float newX = x + (rawX - lastX);
                float newY = y + (rawY - lastY);
                // Moves by the finger's travel since the last event. A zero duration makes the
                // child follow the finger without a lag.
                animateTo(dragView, x, y, newX, newY, 0);
                // 更新lastX和lastY
                lastX = rawX;
                lastY = rawY;
                break;

            case MotionEvent.ACTION_UP:         //手指抬起, 位移吸边
                // 边缘吸附
                float endX;
                // The side is chosen by comparing the child's centre with the middle of the
                // screen. With a screen width of 1080 and a child 100 px wide, x = 400 gives a
                // centre of 450 < 540, so endX = 10. With x = 600 the centre is 650, so endX =
                // 1080 − 100 − 10 = 970.
                if (x + v.getWidth() / 2 < screenWidth / 2) {
                    //靠左边
                    endX = edgeMargin;
                } else {
                    //靠右边
                    endX = screenWidth - v.getWidth() - edgeMargin;
                }
                // Vertically the child stays inside [bottomThreshold, usableHeight −
                // bottomThreshold − height]; a position already inside that range is kept.
                float endY = y;
                // 顶部处理
                if (y < bottomThreshold) {
                    endY = bottomThreshold;
                } else if (y + v.getHeight() > usableHeight - bottomThreshold) {
                    //(bottomThreshold + v.getHeight()) : 悬浮窗口的底端距离屏幕底边的距离
                    endY = usableHeight - bottomThreshold - v.getHeight();
                }
                animateTo(dragView, x, y, endX, endY, 0);
                // lastX/lastY hold the final move position, so this checks total travel. Movement
                // of 10 px or less on both axes counts as a tap and notifies the listener with id
                // 0.
                if (Math.abs(lastX - downX) <= 10 && Math.abs(lastY - downY) <= 10) {
                    if (suspendListener != null) {
                        suspendListener.onSuspend(0);
                    }
                }
                break;
        }
        // Consuming every event keeps the gesture, so MOVE and UP arrive after DOWN.
        return true;
    }

    /**
     * This constructor only calls super: it inflates no child and attaches no touch handling, so
     * the layout stays empty.
     */
    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int statusBarHeight = 0;
        try {
            // Reads the status bar height through reflection on a platform internal dimension. Any
            // failure is printed and leaves the height at 0, so usableHeight becomes the full
            // display height.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            statusBarHeight = getResources().getDimensionPixelSize(Integer.parseInt(field.get(object).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        //注意，我们使用属性动画，只能使用像素。xml无效
        usableHeight = getResources().getDisplayMetrics().heightPixels - statusBarHeight;
        dragView = LayoutInflater.from(context).inflate(R.layout.item_image_view, null);
        addView(dragView);
        dragView.setOnTouchListener(this);
        // Places the child after layout: 50 dp plus edgeMargin in from the right edge and 66 dp
        // above the vertical middle. The listener removes itself, so this runs once.
        dragView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 初始位置
                float endX = screenWidth - DensityUtils.dp2px(context, 50.0F) - edgeMargin;
                float endY = usableHeight / 2 - DensityUtils.dp2px(context, 66.0F);
                animateTo(dragView, 0, 0, endX, endY, 0);
                dragView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Adds an empty view that fills this layout. As the last child, it is drawn above the dragged
     * view.
     */
    private void addPlaceholder(Context context) {
        placeholderView = new View(context);
        addView(placeholderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeholderView.setVisibility(View.VISIBLE);
    }

    /**
     * Animates translationX and translationY together from the old values to the new ones; a
     * duration of 0 makes it a jump. The listener is added after start, and all of its callbacks
     * are empty.
     */
    private void animateTo(Object target, float oldX, float oldY, float newX, float newY, long duration) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(target, "translationX", oldX, newX);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(target, "translationY", oldY, newY);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim1, anim2);
        set.setDuration(duration);

        set.start();
        // 添加动画监听器
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Holds a single listener, replacing any earlier one; null turns off tap reports.
     */
    public void setOnSuspendListener(OnSuspendListener suspendListener) {
        this.suspendListener = suspendListener;
    }

    public interface OnSuspendListener {
        void onSuspend(int id);
    }
}
