/*
 * Turns a text view into a resend countdown: the view is dimmed and disabled, relabelled once a
 * second with the seconds left, and re-enabled when the count reaches zero. A Runnable posts a
 * tick message and re-posts itself each second through a handler, and the handler's message code
 * updates the view.
 */
package welnotec.com.cn.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import welnotec.com.cn.R;

/**
 * 倒计时按钮
 * 不管对应的Activity或Fragment销毁前，
 * 一定要使该倒计数停止（stopCountdown）
 * 否则会导致内存泄露
 */
public class CountdownButton {
    private TextView textView;
    private CountdownHandler handler;
    private Runnable ticker;
    private int secondsLeft;

    public CountdownButton(TextView view, int secondsLeft) {
        this.textView = view;
        view.setAlpha(0.5f);
        view.setEnabled(false);
        view.setTextColor(view.getResources().getColor(R.color.colorPress));
        this.secondsLeft = secondsLeft;
        // The handler binds to the looper of the thread that runs this constructor, so ticks and
        // view updates run on that thread.
        handler = new CountdownHandler(this);
        ticker = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
                handler.postDelayed(ticker, 1000);
            }
        };
        // The new thread runs the ticker only once; its posts queue the first tick at once, and
        // every later run happens on the handler's looper.
        Thread thread = new Thread(ticker);
        thread.start();
    }

    public void stopCountdown() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, and holding the owner only weakly, so queued messages do not keep the button and its
     * view reachable.
     */
    private static class CountdownHandler extends Handler {
        private WeakReference<CountdownButton> ownerRef;

        CountdownHandler(CountdownButton owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CountdownButton owner = ownerRef.get();
            if (owner != null) {
                // Decremented before display, so a start value of 60 shows 59 on the first,
                // immediate tick.
                owner.secondsLeft--;
                owner.textView.setText(owner.secondsLeft + "s后可重新获取");
                if (owner.secondsLeft == 0) {
                    owner.textView.setText("重新获取");
                    owner.textView.setTextColor(owner.textView.getResources().getColor(R.color.colorPrimary));
                    owner.textView.setEnabled(true);
                    owner.textView.setAlpha(1f);
                    owner.secondsLeft = 60;
                    owner.stopCountdown();
                }
            }
        }
    }
}
