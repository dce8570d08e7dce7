/*
 * Looks up the possible meanings of a typed pinyin abbreviation and shows them in a two-column
 * grid. Tapping the field's end icon checks the input and AppPrefs.isBlocked, shows a loading
 * dialog and sends the text to a remote service. The callback parses the reply into listmap, one
 * map per meaning under the key name, and installs a fresh AbbreviationAdapter over it. Tapping a
 * meaning copies it to the clipboard.
 */
package com.ralverel.toolbox.activity;

import app.imageutil.AppPrefs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.lib.common.util.LoadingDialog;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.adapter.AbbreviationAdapter;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ActivityAbbreviationBinding;

import java.util.ArrayList;
import java.util.HashMap;

import es.dmoral.toasty.Toasty;

import okhttp3.Call;

import httprequest.UploadRequest;

import callback.StringResponseCallback;

public class AbbreviationActivity extends BaseActivity<ActivityAbbreviationBinding> {
    /**
     * Scratch map, reassigned for each result row, so after a reply it points at the last row
     * added to listmap.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows given to the adapter, each holding one meaning under name; reset at the start of each
     * reply.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(binding.toolbar).statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        //生成toolbar
        setSupportActionBar(binding.toolbar);
        //设置标题
        binding.ctl.setTitle("拼音缩写查询");
        binding.ctl.setSubtitle("网络热词拼音缩写查询");
        //设置返回按钮
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Keeps up to 9999 off-screen item views cached instead of recycling them, so scrolling
        // back does not rebind rows.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                Toasty.error(context, "输入不能为空", Toast.LENGTH_SHORT, true).show();
            } else {
                // When blocked, the tap does nothing: no request, dialog or message.
                if(!AppPrefs.isBlocked(context)){
                    //显示加载动画
                    LoadingDialog.showLoading(context);
                    //接口x
                    UploadRequest req = new UploadRequest();
                    req.url = "https://lab.magiconch.com/api/nbnhhsh/guess";
                    req.addParam("text", String.valueOf(binding.textInputEditText.getText()))
                            .addHeader("Charset", "UTF-8")
                            .build()
                            .execute(new StringResponseCallback() {
                                @Override
                                public void onResponse(String response, int tag) {
                                    //取消显示
                                    LoadingDialog.dismissLoading();
                                    // Both collections are reset before parsing, so an empty or
                                    // failed reply leaves no rows from the previous search in
                                    // listmap.
                                    listmap.clear();
                                    AbbreviationActivity.this.map.clear();
                                    try {
                                        // The reply is treated as a one-element JSON array:
                                        // dropping its first and last character turns [{...}] into
                                        // {...}. An empty array [] becomes an empty string, which
                                        // Gson turns into null, so it reaches the no-result toast.
                                        HashMap<String, Object> resultMap = new Gson().fromJson(response.substring(1, response.length() - 1),
                                                new TypeToken<HashMap<String, Object>>() {
                                                }.getType());
                                        if(resultMap!=null){
                                            // trans arrives as a generic Gson value; writing it
                                            // back to JSON and reading it as a string list gives
                                            // typed entries. A missing trans serializes to null
                                            // and yields a null list.
                                            ArrayList<String> array = new Gson().fromJson(new Gson().toJson(resultMap.get("trans")),
                                                    new TypeToken<ArrayList<String>>() {
                                                    }.getType());
                                            if (array != null && !array.isEmpty()) {
                                                for (String ImageUrl : array.toArray(new String[]{})) {
                                                    // A new map per entry is needed because listmap
                                                    // stores references; reusing one map would make
                                                    // every row show the last meaning.
                                                    AbbreviationActivity.this.map = new HashMap<>();
                                                    map.put("name", ImageUrl);
                                                    listmap.add(map);
                                                }
                                                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                                // Two spans, with orientation 1 being
                                                // StaggeredGridLayoutManager.VERTICAL.
                                                binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2,1));
                                                BaseAdapter adapter = new AbbreviationAdapter(AbbreviationActivity.this.listmap);
                                                // Copies the tapped row's name value as plain text
                                                // and confirms with a toast.
                                                adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap>) (view, item, position) -> {
                                                    ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                                                    cmb.setPrimaryClip(ClipData.newPlainText("clipboard", String.valueOf(item.get("name"))));
                                                    Toasty.success(AbbreviationActivity.this, "复制成功", Toast.LENGTH_SHORT, true).show();

                                                });
                                                binding.rv.setAdapter(adapter);
                                            } else
                                                Toast.makeText(context, "出错啦: 没搜到结果哦", Toast.LENGTH_SHORT).show();
                                        }else {
                                            Toast.makeText(context, "出错啦: 没搜到结果哦", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JsonSyntaxException e) {
                                        // Malformed JSON is only logged; the user sees no message.
                                        e.printStackTrace();
                                    }
                                }

                                // On a request failure only the loading dialog is closed, and the
                                // list is left as it was.
                                @Override
                                public void onError(Call call, Exception e, int tag) {
                                    //取消显示
                                    LoadingDialog.dismissLoading();
                                }
                            });
                }
            }
        });
    }
}
