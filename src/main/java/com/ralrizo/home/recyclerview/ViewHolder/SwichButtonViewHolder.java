/*
 * Drives a row with two mutually exclusive toggle buttons, promotion and event, plus a share-code
 * button. The constructor finds the buttons and translates the row's text once. Each setItem bind
 * takes the item's ISwitchButtonEvent and attaches click handlers that restyle the pair and
 * forward the click. setButonChose applies the same styling without raising an event, so the
 * selected look can be restored on rebind.
 */
package com.ralrizo.home.recyclerview.ViewHolder;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrizo.common.LangugageMangager;
import com.ralrizo.home.Model.Interface.ISwitchButtonEvent;
import com.ralrizo.home.R;
import com.ralrizo.home.recyclerview.ItemsModel.ButtonSwitchItem;

public class SwichButtonViewHolder extends BaseItemsViewHolder<ButtonSwitchItem> {

    Button btn_Promotion;
    Button btn_Event;
    Button btn_ShareCode;

    ISwitchButtonEvent iSwitchButtonEvent;


    public SwichButtonViewHolder(View itemView) {
        super(itemView);
        bindControl(itemView);

    }

    @Override
    public void setItem(ButtonSwitchItem item) {
        super.setItem(item);

        // Refreshed from the item on every bind. Every handler below reads this field when
        // clicked, so it has to be non-null before any tap.
        iSwitchButtonEvent = item.getiSwitchButtonEvent();


        // Setting a listener again on rebind replaces the earlier one on the same button, so a
        // recycled holder keeps one handler per button.
        btn_Promotion.setOnClickListener(v -> {
            btn_Event.setBackgroundResource(R.drawable.button_switch_default);
            btn_Event.setTextColor(Color.parseColor("#cd8601"));
            btn_Promotion.setBackgroundResource(R.drawable.button_switch_chose);
            btn_Promotion.setTextColor(Color.parseColor("#ffffff"));
            iSwitchButtonEvent.promotionClick();
        });



        btn_Event.setOnClickListener(v -> {
            btn_Event.setBackgroundResource(R.drawable.button_switch_chose);
            btn_Event.setTextColor(Color.parseColor("#ffffff"));
            btn_Promotion.setBackgroundResource(R.drawable.button_switch_default);
            btn_Promotion.setTextColor(Color.parseColor("#cd8601"));
            iSwitchButtonEvent.eventClick();
        });

        btn_ShareCode.setOnClickListener(v -> {
            iSwitchButtonEvent.shareCodeClick();
        });
    }


    /**
     * true styles promotion as chosen and event as default, and false does the reverse. The
     * share-code button is left as it is.
     */
    public void setButonChose(boolean chose) {
        if (chose) {
            btn_Event.setBackgroundResource(R.drawable.button_switch_default);
            btn_Event.setTextColor(Color.parseColor("#cd8601"));
            btn_Promotion.setBackgroundResource(R.drawable.button_switch_chose);
            btn_Promotion.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btn_Event.setBackgroundResource(R.drawable.button_switch_chose);
            btn_Event.setTextColor(Color.parseColor("#ffffff"));
            btn_Promotion.setBackgroundResource(R.drawable.button_switch_default);
            btn_Promotion.setTextColor(Color.parseColor("#cd8601"));
        }
    }

    private void bindControl(View view) {
        btn_Promotion = view.findViewById(R.id.swich_Button_Promotion);

        btn_Event = view.findViewById(R.id.swich_Button_Event);

        btn_ShareCode = view.findViewById(R.id.switch_shareCode);

        // Requires the row's root view to be a ConstraintLayout, or the cast throws. A null tag
        // reaches translateLanguage as the string "null" through String.valueOf.
        ConstraintLayout layout=(ConstraintLayout)view;
        String tag= String.valueOf(layout.getTag());
        LangugageMangager.Companion.getInstance().translateLanguage(layout,tag);
    }

}
