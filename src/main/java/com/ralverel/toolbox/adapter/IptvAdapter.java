/*
 * Shows grouped IPTV channel lists. Each outer row carries a group title and a nested two-column
 * staggered grid of that group's items. Each bind builds a fresh inner adapter over a new list of
 * the group's items. Its item clicks are forwarded to the listener set through
 * setOnItemClickListener2, so callers receive the clicked inner item, not the group. Groups with a
 * null or empty list hide the grid.
 */
package com.ralverel.toolbox.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.talvatra.lib.common.ScreenUtils;
import com.talvatra.lib.common.view.rv.SpacesItemDecoration;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ItemIptvBinding;
import com.ralverel.toolbox.vo.IptvListItemResVO;
import com.ralverel.toolbox.vo.IptvListResVO;

import java.util.ArrayList;
import java.util.List;

public class IptvAdapter extends BaseAdapter<IptvListResVO> {

    public IptvAdapter(ArrayList<IptvListResVO> data) {
        super(data);
    }

    @Override
    public void onBindView(ViewBinding itemViewBinding, IptvListResVO data, int position, int viewType, ArrayList<IptvListResVO> parent) {
        ItemIptvBinding binding = (ItemIptvBinding) itemViewBinding;
        binding.text.setText(data.getGroupTitle());
        List<IptvListItemResVO> list = data.getData();
        if (list != null && list.size() > 0) {
            binding.rv.setVisibility(View.VISIBLE);
            binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            // A reused row still holds the decoration added at its previous bind. Removing it
            // first keeps the spacing from stacking each time the row is bound again.
            if (binding.rv.getItemDecorationCount() > 0) {
                binding.rv.removeItemDecoration(binding.rv.getItemDecorationAt(0));
            }
            // The same 10 dp gap, converted to pixels, is used for both spacing arguments.
            binding.rv.addItemDecoration(new SpacesItemDecoration((int) ScreenUtils.dpToPx(context, 10.0F), (int) ScreenUtils.dpToPx(context, 10.0F)));
            // This new list holds the same item objects as the group's list, so the inner adapter
            // does not share the group's list object.
            ArrayList<IptvListItemResVO> dataList = new ArrayList<>();
            dataList.addAll(list);
            BaseAdapter<IptvListItemResVO> adapter = new IptvItemButtonAdapter(dataList);
            // The listener field is read at click time, so one set after binding still takes
            // effect. With none set, clicks are ignored.
            adapter.setOnItemClickListener((view, data2, position2) -> {
                if (onItemClickListener2 != null) onItemClickListener2.onItemClick(view, data2, position2);
            });
            binding.rv.setAdapter(adapter);
        } else {
            binding.rv.setVisibility(View.GONE);
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemIptvBinding.class;
    }


    @Override
    public int getItemViewType(int i, IptvListResVO listResVO) {
        return 0;
    }


    public void setOnItemClickListener2(OnItemClickListener<IptvListItemResVO> listener) {
        this.onItemClickListener2 = listener;
    }

    /**
     * Null until setOnItemClickListener2 is called. It receives inner grid items, not outer
     * groups.
     */
    private OnItemClickListener<IptvListItemResVO> onItemClickListener2;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }
}
