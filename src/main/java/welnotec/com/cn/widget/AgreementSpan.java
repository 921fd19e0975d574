/*
 * Clickable span for agreement links. A tap opens a web page for link type 1 or the contract
 * screen for any other type, and the link is drawn in user_agreement_color without an underline.
 */
package welnotec.com.cn.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import welnotec.com.cn.R;
import welnotec.com.cn.http.ApiConfig;
import welnotec.com.cn.ui.release.view.ContractActivity2;
import welnotec.com.cn.ui.util.MyWebActivity2;

/**
 * 自定义 超链接 点击处理 类
 */
public class AgreementSpan extends ClickableSpan {
    private Context context;
    /**
     * -1 marks "no custom color", and updateDrawState then falls back to the user_agreement_color
     * resource.
     */
    private int linkColor=-1;
    int linkType=1;
    String url=ApiConfig.pageUrl("http://www.app-site.example/docs/agreement.html");
/**
 * @param c
 * @param linkType  1 用户协议  2 合同协议
 */
    public AgreementSpan(Context c,int linkType) {
        context=c;
        this.linkType=linkType;

    }

    @Override
    public void onClick(View widget) {
        // Type 1 passes url as the "url" extra to MyWebActivity2. Every other value opens
        // ContractActivity2 with no extras.
        if(linkType==1){
            context.startActivity(new Intent(context, MyWebActivity2.class).putExtra("url",url));
        }else{
            context.startActivity(new Intent(context, ContractActivity2.class));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(linkColor==-1? context.getResources().getColor(R.color.user_agreement_color):linkColor);
        ds.setUnderlineText(false);

    }

}
