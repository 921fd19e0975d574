package welnotec.com.cn.bean.release;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One entry of an options picker (the ship types): the picker shows its name.
 */
public class CardBean implements IPickerViewData {
    private int id;
    private String name;

    public CardBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
