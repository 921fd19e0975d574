/*
 * Draws an order progress track with one item per entry in steps. Each item has a state icon, a
 * connector, a label and, at some positions, a payment caption. stepCount is how far the order has
 * progressed. convert compares each position with stepCount-1 to pick the icon and label colour,
 * sizes the connector and padding from itemWidth, and sets payment captions on positions 1, 3, 5,
 * 7 and 9. Labels are read from the steps list by position, not from the item argument.
 */
package welnotec.com.cn.order.popup;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import welnotec.com.cn.R;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class OrderStatusAdapter extends BaseRecyclerAdapter<String> {
    private List<String> steps;
    private Context context;
    /**
     * The pixel width of one item. Connector widths and the end paddings are derived from it.
     */
    private int itemWidth;
    /**
     * Position stepCount-1 is the step the order is currently at. Lower positions are earlier
     * steps and higher ones are not reached yet.
     */
    private int stepCount=0;

    public OrderStatusAdapter(Context context, List<String> steps,int itemWidth,int stepCount){
        this.context=context;
        this.steps=steps;
        this.itemWidth=itemWidth;
        this.stepCount=stepCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_status_item_layout;
    }

    @Override
    public void convert(CommonViewHolder holder, String item, int position) {
        // Example with stepCount 3: positions 0 and 1 show iv_doing in green, position 2 shows
        // iv_complete in green, and positions 3 onward show iv_nothing in gray. With stepCount 0,
        // every position is gray. Each branch sets all three icons because recycled holders would
        // otherwise keep a previous row's icon.
        if(position==stepCount-1){
            holder.getView(R.id.iv_complete).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_doing).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_nothing).setVisibility(View.INVISIBLE);
            int textColor = holder.getContext().getResources().getColor(R.color.order_status_text_green);
            holder.setTextColor(R.id.tv_status,textColor);
        }else if(position<stepCount-1){
            holder.getView(R.id.iv_doing).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_complete).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_nothing).setVisibility(View.INVISIBLE);
            int textColor = holder.getContext().getResources().getColor(R.color.order_status_text_green);
            holder.setTextColor(R.id.tv_status,textColor);
        }else if(position>stepCount-1){
            holder.getView(R.id.iv_nothing).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_doing).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_complete).setVisibility(View.INVISIBLE);
            int textColor = holder.getContext().getResources().getColor(R.color.order_status_text_gray);
            holder.setTextColor(R.id.tv_status,textColor);
        }

        // By default the connector is a third of itemWidth; for example, 300 gives 100 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.iv_step).getLayoutParams();
        layoutParams.width=itemWidth/3;

        // The checks run in order, so position 0 wins first, and position 5 or the second-to-last
        // position wins over the last if they coincide. With itemWidth 300, the first item gets
        // 110 px of left padding and a 60 px connector pushed right by a 40 px margin.
        if(position==0){
            holder.getView(R.id.root).setPadding(itemWidth/2-40,0,0,0);
            layoutParams.width=itemWidth/3-40;
            layoutParams.setMargins(40,0,0,0);
        }else if(position==5||position==steps.size()-2){
            layoutParams.width=itemWidth/3+40;
            holder.getView(R.id.root).setPadding(0,0,0,0);
            layoutParams.setMargins(0,0,-40,0);
        }else if(position==steps.size()-1){
            holder.getView(R.id.root).setPadding(0,0,itemWidth/2-40,0);
            layoutParams.width=40;
            layoutParams.setMargins(0,0,40,0);
        }else {
            layoutParams.width=itemWidth/3;
            holder.getView(R.id.root).setPadding(0,0,0,0);
            layoutParams.setMargins(0,0,0,0);
        }

        holder.getView(R.id.iv_step).setLayoutParams(layoutParams);
        // The steps list must have at least as many entries as the adapter has items.
        holder.setText(R.id.tv_status,steps.get(position));

        // secondValue and stepText are the same tv_second_value view. A fresh WRAP_CONTENT param
        // object is built on every bind so the margin chosen below starts clean.
        TextView secondValue = (TextView)holder.getView(R.id.tv_second_value);
        RelativeLayout.LayoutParams secondLayoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView stepText = (TextView)holder.getView(R.id.tv_second_value);


        // The caption at odd position p is marked done (done colour, 已 prefix, smaller margin)
        // once stepCount reaches p+2. Position 1 needs 3, position 3 needs 5, position 5 needs 7
        // and position 7 needs 9. Position 9 is done only when stepCount is exactly 11. Left
        // margins differ with caption length, for example 180 when pending and 160 when done.
        if(position==1){
            if(stepCount<3){
                stepText.setTextColor(context.getResources().getColor(R.color.order_status_text_gray));
                holder.setText(R.id.tv_second_value,"支付定金");
                secondLayoutParam.setMargins(180,0,0,0);
            }else{
                stepText.setTextColor(context.getResources().getColor(R.color.order_status_text_done));
                holder.setText(R.id.tv_second_value,"已支付定金");
                secondLayoutParam.setMargins(160,0,0,0);
            }
        }else if(position==3){
            if(stepCount<5){
                stepText.setTextColor(context.getResources().getColor(R.color.order_status_text_gray));
                holder.setText(R.id.tv_second_value,"收到定金");
                secondLayoutParam.setMargins(180,0,0,0);
            }else{
                stepText.setTextColor(context.getResources().getColor(R.color.order_status_text_done));
                holder.setText(R.id.tv_second_value,"已收到定金");
                secondLayoutParam.setMargins(160,0,0,0);
            }
        }else if(position==5){
            if(stepCount>=7){
                stepText.setTextColor(context.getResources().getColor(R.color.order_status_text_done));
                holder.setText(R.id.tv_second_value,"已支付开航首款");
                secondLayoutParam.setMargins(125,0,0,0);
            }else{
                stepText.setTextColor(context.getResources().getColor(R.color.order_status_text_gray));
                holder.setText(R.id.tv_second_value,"支付开航首款");
                secondLayoutParam.setMargins(140,0,0,0);
            }
        }else if(position==7){
            if(stepCount>=9){
                stepText.setTextColor(context.getResources().getColor(R.color.order_status_text_done));
                holder.setText(R.id.tv_second_value,"已支付尾款");
                secondLayoutParam.setMargins(160,0,0,0);
            }else{
                stepText.setTextColor(context.getResources().getColor(R.color.order_status_text_gray));
                holder.setText(R.id.tv_second_value,"支付尾款");
                secondLayoutParam.setMargins(180,0,0,0);
            }
        }else if(position==9){
            if(stepCount==11){
                stepText.setTextColor(context.getResources().getColor(R.color.order_status_text_done));
                holder.setText(R.id.tv_second_value,"已收到余下费用");
                secondLayoutParam.setMargins(120,0,0,0);
            }else{
                stepText.setTextColor(context.getResources().getColor(R.color.order_status_text_gray));
                holder.setText(R.id.tv_second_value,"收到余下费用");
                secondLayoutParam.setMargins(140,0,0,0);
            }
        }
        else {
            // Other positions clear the caption and return before setLayoutParams, so their
            // caption view keeps whatever params it already had.
            holder.setText(R.id.tv_second_value,"");
            return;
        }

        secondValue.setLayoutParams(secondLayoutParam);
    }
}
