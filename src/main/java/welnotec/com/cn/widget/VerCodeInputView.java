/*
 * Collects a four-entry verification code through an EditText and shows each entry in its own box.
 * Text arriving in the EditText is moved into the codes list and the field is cleared, and the
 * Delete key removes the last entry. Each change runs refreshDigits, which updates the four digit
 * texts, highlights the boxes and notifies the listener. The listener receives onCodeComplete with
 * the joined code when four entries exist, and onCodeIncomplete otherwise.
 */
package welnotec.com.cn.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import welnotec.com.cn.R;

public class VerCodeInputView extends RelativeLayout {

    private TextView digitText1;
    private TextView digitText2;
    private TextView digitText3;
    private TextView digitText4;

    /**
     * Holds up to four entries in typing order. Each entry is whatever text arrived in one change,
     * so pasting several characters produces a single entry.
     */
    private List<String> codes = new ArrayList<>();

    private EditText inputEdit;
    private LinearLayout boxLayout1;
    private LinearLayout boxLayout2;
    private LinearLayout boxLayout3;
    private LinearLayout boxLayout4;
    private OnInputListener inputListener;
    private Context context;

    /**
     * Called after every change to the entries, including clearCode, so consumers see both
     * completion and loss of completion.
     */
    public interface OnInputListener {
        void onCodeComplete(String code);

        void onCodeIncomplete();
    }

    public VerCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * With no listener set, nothing is reported. A listener set later hears nothing until the next
     * change.
     */
    private void notifyListener() {
        if (inputListener == null) {
            return;
        }
        if (codes.size() == 4) {
            inputListener.onCodeComplete(getPhoneCode());
        } else {
            inputListener.onCodeIncomplete();
        }
    }

    private void setupListeners() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field re-enters this watcher with an empty editable, which the
                // length check ignores. Once four entries exist, new text is still cleared but
                // dropped.
                if (editable != null && editable.length() > 0) {
                    inputEdit.setText("");
                    if (codes.size() < 4) {
                        codes.add(editable.toString());
                        refreshDigits();
                    }
                }
            }
        });
        inputEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_DOWN counts, so one press removes one entry. With no entries the
                // event is not consumed and passes on.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        refreshDigits();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void bindViews(View view) {
        digitText1 = view.findViewById(R.id.digit_text_1);
        digitText2 = view.findViewById(R.id.digit_text_2);
        digitText3 = view.findViewById(R.id.digit_text_3);
        digitText4 = view.findViewById(R.id.digit_text_4);
        inputEdit = view.findViewById(R.id.input_edittext);
        boxLayout1 = view.findViewById(R.id.box_layout_1);
        boxLayout2 = view.findViewById(R.id.box_layout_2);
        boxLayout3 = view.findViewById(R.id.box_layout_3);
        boxLayout4 = view.findViewById(R.id.box_layout_4);
    }

    private void init() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children to it. bindViews must
        // run before setupListeners, because the listeners use inputEdit.
        View view = layoutInflater.inflate(R.layout.view_vercodeinput, this);
        bindViews(view);
        setupListeners();
    }

    /**
     * Highlights the filled boxes plus the next one. For example, 0 entries light box 1, 2 entries
     * light boxes 1 to 3, and 3 or 4 entries light all four. The same two Drawable instances are
     * shared across the boxes.
     */
    private void updateBoxBackgrounds() {
        Drawable nomalDrawable = context.getResources().getDrawable(R.mipmap.border_bg);
        Drawable lightDrawable = context.getResources().getDrawable(R.mipmap.border_bg_yellow_code);
        boxLayout1.setBackground(nomalDrawable);
        boxLayout2.setBackground(nomalDrawable);
        boxLayout3.setBackground(nomalDrawable);
        boxLayout4.setBackground(nomalDrawable);
        if (codes.size() == 0) {
            boxLayout1.setBackground(lightDrawable);
        }
        if (codes.size() == 1) {
            boxLayout1.setBackground(lightDrawable);
            boxLayout2.setBackground(lightDrawable);
        }
        if (codes.size() == 2) {
            boxLayout1.setBackground(lightDrawable);
            boxLayout2.setBackground(lightDrawable);
            boxLayout3.setBackground(lightDrawable);
        }
        if (codes.size() >= 3) {
            boxLayout1.setBackground(lightDrawable);
            boxLayout2.setBackground(lightDrawable);
            boxLayout3.setBackground(lightDrawable);
            boxLayout4.setBackground(lightDrawable);
        }
    }

    /**
     * Positions without an entry get empty text, so deleting blanks the last box. For example,
     * entries "5" and "2" show 5, 2 and two empty boxes.
     */
    private void refreshDigits() {
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";
        digitText1.setText(code1);
        digitText2.setText(code2);
        digitText3.setText(code3);
        digitText4.setText(code4);
        updateBoxBackgrounds();
        notifyListener();
    }

    /**
     * Also notifies the listener, which then receives onCodeIncomplete.
     */
    public void clearCode() {
        codes.clear();
        refreshDigits();
    }

    /**
     * Joins the entries in order and returns an empty string when there are none.
     */
    public String getPhoneCode() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : codes) {
            stringBuilder.append(str);
        }
        return stringBuilder.toString();
    }

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

}
