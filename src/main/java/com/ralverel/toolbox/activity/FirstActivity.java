/*
 * Runs a splash screen: once the lottie animation ends, it fetches a remote config, decodes it and
 * fills the three static holders before opening MainActivity. The string found at data.file.data
 * in the response is decoded with StringCodec in GBK. If the result contains 最新版本, it becomes the
 * config; otherwise the encoded error string held by the activity is decoded and used instead. The
 * same embedded fallback is used when parsing fails and when the request errors. In all three
 * cases banner and game are taken from the 首页轮播 and 首页游戏 entries of whichever config was loaded,
 * and MainActivity is then started.
 */
package com.ralverel.toolbox.activity;

import app.imageutil.AppPrefs;
import util.StringCodec;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityFirstBinding;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import http.HttpRequestBuilder;
import callback.StringResponseCallback;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    
    /**
     * The whole decoded config as a map. It is public and static, so each load replaces it
     * wholesale rather than merging into it, and it stays an empty map until the first load
     * completes.
     */
    public static HashMap<String,Object> config = new HashMap<>();
    /**
     * Items of the config's 首页轮播 list. It is reassigned right after config on every load path, so
     * the two always come from the same source.
     */
    public static ArrayList<HashMap<String,Object>> banner = new ArrayList<>();
    /**
     * Items of the config's 首页游戏 list. If that key is absent, toJson(null) yields the text null
     * and Gson parses that back to null, so game can become null rather than an empty list.
     */
    public static ArrayList<HashMap<String,Object>> game = new ArrayList<>();

    /**
     * Encoded fallback config, decoded with the same codec, key and charset as the remote payload.
     * It is used whenever the remote config is rejected, fails to parse or cannot be fetched.
     */
    private String error = "00b9ed434d087ad2910a87325670443ca728429d97d82e922743b4774381ddb7ad3f8fa5b8c35a5ae947f106857012a8c5bf5443b9791bb1a85ceab76ceb61f8219631b31949a21eb1f6f6afd42afa9112a60e172e93bb8d4c0670dfebc09f4671428c3771b65331d484bb8a696552598ac5b4dd26d3c2655dae69a346617be32668246bc8afa4b46e2a0d701691c4b234a4bf2c4f6695d217737ca321dfe2222651b1f64f0ff97d47923345cd45851b21eaea88edfe099d4c9e75255e8f7c4234de31326878d81a9d0a26a4a54a23115d33e2c8390493d845d6c93e86873f6097a445d5dbb5885c0e387634985aba85b458db0fbbbde5646854b5d921bf2259e56bde3fc17c238ce39d28fb0a4614aa5292c906a7ddd1ea701fe0863502091495164060f0a0df99b39f1e57797977a356c915ab1dc5925a1ee7cb15f2584bee37b2c1f7922a33c7ef92bc1c20a872525577f196681cebf3cb925aacaf0b387a020f5dd14eee609cc46339d3058d521557a99be54a72fca96dd6ee295c4e73d82ca5a20d977012c590a2daf7e57a82889553c1730aa8d1a30dda45cb76693806131e86fc81062e48d0dbc4c9842e734dd2e77c19cec0412421ae84bb25e31cfba6ae6bd314fd0ad56af5ca225daeda839fcd407bcd065562308cbbed13ade3db6e9ea9616c42ee266e3bf89088d3fed142cd5c08f05ca84018f4b5ecbb72fac804b42efac070e9cd4f9ec39f0f11c81e3c3dc88af4046326aea11aa61b07fceee7d101aec7720efb90ef6da915af0966386f6b983a7186f26376c46c74087c89ace66394c1609b976297a1693c897f0c224f21fca05f843ae72f9215864160599c8cf9cf90e5074433f52a6c59ea8ffb19e9b56e5c76732d93dc4172bd90c75828b14bf4c8aa22db4ca939c8fef75162d1b34b88f6142363ad432ed806e90440a2d10a2872452a6c641abbb656f0f168c5fe09a8c38602f083daad9b8ae737e7ae50a9a84853136708ba8ebad2911b630864605a32fc116f70c0e46e48182f6af3e11595ed6e15ab481baa528ceff70b110f349d3c2b00729495a5072f9a2bf1941750d8f8a6cb533165f53cd586124b374bcedf412f46d296bea74ef59a4d41286168746fa09edae2ec16e5d6e02b0a73a0b54efcbd9345bf3a52989522afd6d20eb32d3bfdab9be39c040b9bc6e30028af17c1fc8cc2ce15c89efd2d29cb29e38a8d055a13fa3fbfc095767049f7775fb462d44777f975edefa81b92f36f5b0278e2e9536433fb17e09f510c8904152f96ad7888bdfe3edd45d377de70d7afa04a8a4f10a860030b857cd292118c41bb74d15e6d08950b61f420af6b136d852c8b2bd5b2572d649fa9893e327bbb40851cb8d1505c1b96ded93311cc7fa5586f992f6781cccaf984cfb677778125674a50c3ad6685a12f5234090aa74b24ba0de34adf43a68916fe1387813f3c0216adaa96793b271cc7418cf60c2cef7b9467a476dad9baa7100341a1250adbc3f68228d169967b9c06f2deb38892af5e75cfd38014bb38169d0c1c815ab98fecfdbe2deef7e796dee12a90918dc3313db55269dd562f78972bdc3649e88f31b87263301932d85c6207f0135e35538908428360300035b742ac15ca8104b6c23dac5a98d4f9a67ebd0a410259fa07ffef759608c28959d3277836107a8dbf4cb37edac2f8767a98c2331a7b97ef662b123050b4156e352ecd55e9fa2ab8faae71e2c17646c48874030bc183c244d9ac6d38a5fe5b5b58ac607db55cd8171eb5dd887f49e10361e7b0776629a17fe9ba173f769194998fd3cb36dba7c002890a791b4762f0ed5746d5fba309e4bb50bd5b8911514af26dfba821c55a512d093af3ceae11004829a4e4279d65d1ec0b18c8af2fb4aa838ed64698b05b45e517cbbba5030af230dfe9735872b18b525bd3838a9481743c97f6199ba5bcdc78d67a0ca7dde6505959b1bde1327463a25d5e3679b10f4c438ae93ff159c535e37f350345d6292c29ca9367e2aadd8472b050ee242c2ca8acf762c9e72915c8030fa890b778d3008ed11a03133f5a26deb980cb6c15d684a848acecee0810407ca02ca20425ae2831e0f09ee87b3275c9a5f740737c771131250c1f9760dd4d12ed6b162e551cc00a7ea1f131225e3bf9047cabb47691b35fdb60b4dc6dfd50dc5ebb340a07687c3f881e5148d7966e57f02eab24dca300aea9ce734383f87a5f7af7995a81bf4d527a1dd05e61f7e9c5c779db2f7b11c4cc52a6244bfa7b0701d7a09d2d78120b2edbf319e20dd8d9a95033af88e77100355d69742714db2b0f736698c15ff1736d7466a9453b657829339c1bac5ba0893a17ca6f809b17ba80af4fe51889f808053dd734148f1e75faff377bbbe966542ee148023317c3156f42e09a49e0ce322ac3509041b20142110a56538fb970319386c49ff24fa7dd80a63d92fa8f0f25fd07ddd9d8944d4828b69053a3945c96b2e1406ab58f048918a36ee7eab44f3b8bee713fa5fa9b6e4182509f76820fb9fd2d7d29335ef311d5d7fb2ec2bc5f14952aa76fd71c3439d085bc6c3190a2f1fc1ab735d42695e7a0a77224d3abc11e812c3b6056a88d9386f046d3eca09da65665e846db3f37c847f6c41823454095f521626e936759e7e4abfc7b7571cf8d0f84e1bfacdb23f87e5fbc329cd1bcea9d6fb01b99dd4d3f339566c5abaef2836ee694beca10476548841bc37368cb9b8d407a5f8aed95088ea444518df0b21dcbcd29994f81ee7c470e6c5f66dfa1230dfce0b80d191d3607eccbd265ba3fe460af4d02fc1ab1184806fbd7809d7450cf329ac56e4fc18fa3807038300a447de358842954665f0be5666bd92f4b0fd4e26d6f215dd745c17ab4dfdd5841ea8a0313c74e991cfa99fad6b1be02ef3f4c48a54f7c5492abe8f0b7adfb31113cedf68cf0920e97ecb1a578afb324dd52c3c46a2c51d26a202f602fdd65f48339c4e918a05167fab3597cf90cf63bf5e1e6cfa29b331344a749c8d3a434fcd411d50bc7772a2d09fb1a5ae401292062a84102c699156bcb0a274c35ea8636d4d96d68424dbdc802b5df27a85c0aca83c95f20094be706fd235012921b7367ffa041866fa395e607a7914f7804d52045f7cbc4963cacf13bb2be16d3fd69b1fec83f6d713824023ae66c65933d39a9386283015b011432de0329671ddf1e5a85d4008892a83ecd77f7e794e2ffa10f2784f1b6451e9b0a93841812a7d36c9394746d4b8b7d0bf872a7460a5bf8bd83ae3318ba2610e0df";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Lays the root view out under a transparent status bar. Dark status-bar text and
        // navigation icons are used unless uiMode equals exactly 0x21.
        ImmersionBar.with(this)
          .titleBar(binding.getRoot())
          .statusBarColor(android.R.color.transparent)
          .navigationBarColor(R.color.md_theme_background)
          .statusBarDarkFont((getResources().getConfiguration().uiMode!=0x21))
          .navigationBarDarkIcon((getResources().getConfiguration().uiMode!=0x21))
          .init();
        // Only onAnimationEnd does any work; the start, cancel and repeat callbacks are empty.
        binding.lottie.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When AppPrefs reports this context as blocked, no request is sent and nothing
                // navigates away, so the activity stays on this screen.
                if (!AppPrefs.isBlocked(context)) {
                    // The request is configured by assigning the public url field before build is
                    // called. The callback then receives either the body as p1 in onResponse or
                    // the failure in onError.
                    HttpRequestBuilder request = new HttpRequestBuilder();
                    request.url="https://devuser.coding.example/api/user/devuser/project/toolbox/shared-depot/toolbox/git/blob/master/config";
                    request.build().execute(new StringResponseCallback() {
                        @Override
                        public void onResponse(String p1, int p2) {
                            try {
                                // The response is unwrapped through data.file.data. Each level is
                                // round-tripped through toJson and fromJson to turn Gson's generic
                                // map back into a typed HashMap. If any level is missing, the next
                                // get call throws a NullPointerException, which the catch below
                                // handles by falling back to the embedded config.
                                HashMap<String,Object> response= new Gson().fromJson(p1, new TypeToken<HashMap<String,Object>>() {}.getType());
                                HashMap<String,Object> data= new Gson().fromJson(new Gson().toJson(response.get("data")), new TypeToken<HashMap<String,Object>>() {}.getType());
                                HashMap<String,Object> file= new Gson().fromJson(new Gson().toJson(data.get("file")), new TypeToken<HashMap<String,Object>>() {}.getType());
                                // String.valueOf turns a missing data entry into the text null
                                // instead of throwing at this step.
                                String tt = String.valueOf(file.get("data")).trim();
                                // Uses the same key and GBK charset as the embedded fallback. An
                                // UnsupportedEncodingException thrown here lands in the catch
                                // below and triggers the fallback.
                                String ttt = StringCodec.decode(tt, "YOUR_KEY", "GBK");
                                // The 最新版本 substring is the only check on the decoded text. Text
                                // without it is discarded in favour of the embedded config, even
                                // if it is valid JSON.
                                if (ttt.contains("最新版本")) {
                                    // config must be assigned first because banner and game are
                                    // read from it. Each list goes through toJson and fromJson to
                                    // come back as an ArrayList of HashMaps.
                                    config= new Gson().fromJson(ttt, new TypeToken<HashMap<String,Object>>() {}.getType());
                                    banner = new Gson().fromJson(new Gson().toJson(config.get("首页轮播")), new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());
                                    game = new Gson().fromJson(new Gson().toJson(config.get("首页游戏")), new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());
                                }
                                else{
                                    // Same embedded fallback as the catch block and onError, so a
                                    // rejected remote config still leads on to MainActivity.
                                    config = new Gson().fromJson(StringCodec.decode(error.trim(), "YOUR_KEY", "GBK"), new TypeToken<HashMap<String,Object>>() {}.getType());
                                    banner = new Gson().fromJson(new Gson().toJson(config.get("首页轮播")), new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());
                                    game = new Gson().fromJson(new Gson().toJson(config.get("首页游戏")), new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());
                                }
                                // Reached after either branch, so MainActivity opens whether the
                                // remote config or the embedded one was loaded.
                                startActivity(new Intent(context, MainActivity.class));
                            } catch (JsonSyntaxException | UnsupportedEncodingException | NullPointerException e) {
                                // Any JSON syntax error, unsupported charset or missing level of
                                // the data.file.data chain ends up here. The trace is printed and
                                // the embedded config is loaded instead.
                                e.printStackTrace();
                                // Only UnsupportedEncodingException from decoding the fallback is
                                // caught. In that case the trace is printed and MainActivity is
                                // not started.
                                try {
                                    config = new Gson().fromJson(StringCodec.decode(error.trim(), "YOUR_KEY", "GBK"), new TypeToken<HashMap<String,Object>>() {}.getType());
                                    banner = new Gson().fromJson(new Gson().toJson(config.get("首页轮播")), new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());
                                    game = new Gson().fromJson(new Gson().toJson(config.get("首页游戏")), new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());
                                    startActivity(new Intent(context, MainActivity.class));
                                } catch (UnsupportedEncodingException es) {
                                    es.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Call p1, Exception p2, int p3) {
                            // A failed request loads the embedded config and continues to
                            // MainActivity exactly as the parse-failure path does. The Call,
                            // exception and id passed in are not used.
                            try {
                                config = new Gson().fromJson(StringCodec.decode(error.trim(), "YOUR_KEY", "GBK"), new TypeToken<HashMap<String,Object>>() {}.getType());
                                banner = new Gson().fromJson(new Gson().toJson(config.get("首页轮播")), new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());
                                game = new Gson().fromJson(new Gson().toJson(config.get("首页游戏")), new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType());
                                startActivity(new Intent(context, MainActivity.class));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                    });
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });

    }
    
}
