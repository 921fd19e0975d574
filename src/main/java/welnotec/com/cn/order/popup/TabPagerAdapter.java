/*
 * Supplies a fixed list of fragments to a pager and titles each tab with the "title" string from
 * that fragment's arguments. A null list gives zero pages.
 */
package welnotec.com.cn.order.popup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each fragment must have arguments; a fragment without them makes getArguments return
        // null, and this line throws NullPointerException.
        return (fragments.get(position)).getArguments().getString("title");
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or an index past the end returns null instead of throwing.
        if (fragments == null || fragments.size() <= position) {
            return null;
        }
        return fragments.get(position);
    }
}
