/*
 * Sets up a RecyclerView to show a vertical list of UserInfoModel items through an adapter built
 * on the given list. It adds a spacing decoration of 0 and 15 dp converted to pixels, turns off
 * change animations, and passes a listener with click and delete callbacks on to the adapter.
 */
package userhistory;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvatra.commonlib.account.adapter.HHbUserHistoryAdapter;
import com.talvatra.commonlib.account.bean.UserInfoModel;
import com.talvatra.lib.common.ScreenUtils;
import com.talvatra.lib.common.view.rv.SpacesItemDecoration;

import java.util.List;

public class UserHistoryView {

    public List<UserInfoModel> items;
    public final HHbUserHistoryAdapter adapter;

    public UserHistoryView(RecyclerView recyclerView, List<UserInfoModel> items) {
        this.items = items;
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, (int) ScreenUtils.dpToPx(recyclerView.getContext(), 15.0F)));
        adapter = new HHbUserHistoryAdapter(items);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }



    public boolean hasItems() {
        // True only for a non-null list holding at least one element; it reads the field, which
        // keeps the constructor's reference unless reassigned.
        return null != items && items.size() >= 1;
    }

    public void setOnHistoryClickListener(OnHistoryClickListener onHistoryClickListener) {
        if (null != adapter) {
            adapter.setOnItemHistoryClickListener(onHistoryClickListener);
        }
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(UserInfoModel model);

        void onHistoryDelete(UserInfoModel model);
    }
}
