/*
 * Shows the quote page for one car series. onCreate reads the series id, brand id and name from
 * the launching Intent, builds an ExpandableListView with two header views, and queues a MODELLIST
 * request whose reply arrives on mHandler. mHandler sorts the models with carComparator1 and gives
 * them to IdeasExpandableListAdapter together with callHandler. It also fills the header's specs
 * and image and reads the follow state of the lowest-priced model into isFollow. The price-remind
 * button then follows or unfollows that model through followHandler and unfollowHandler.
 * callHandler takes model ids from the adapter and, two seconds later, opens a report dialog whose
 * submit posts REPORTPRICE, answered by reportHandler.
 */
package com.car.chebaihui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.car.android.bitmapfun.util.ImageFetcher;
import com.car.chebaihui.adapter.CarPopAdapter;
import com.car.chebaihui.adapter.IdeasExpandableListAdapter;
import com.car.chebaihui.model.SortModel;
import com.car.chebaihui.util.ClickEvent;
import com.car.chebaihui.util.DensityUtil;
import com.car.chebaihui.util.DialogInfo;
import com.car.chebaihui.util.DlgFactory;
import com.car.chebaihui.util.HNZLog;
import com.car.chebaihui.view.CarComparator1;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.ServerInfo;
import com.evnoza.req.param.ReqParam;
import com.evnoza.rsp.been.ModellistInfo;
import com.evnoza.rsp.been.ReportInfo;
import com.evnoza.rsp.been.RspFollow;
import com.evnoza.rsp.been.RspModelList;
import com.evnoza.rsp.been.RspReportPrice;
import com.evnoza.rsp.been.StyleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 车系下车型报价页
 */
public class CarChannelDetailActivity1 extends Activity  {
    private List<SortModel> SourceDateList;
    /**
     * 返回按钮
     */
    private ImageButton back;

    /**
     * 标题
     */
    private TextView title;

    /**
     * 车名
     */
    private String carName;

    /**
     * Series id from the Intent extra "id"; sent as param2 of the model-list request and forwarded
     * as "id" to CarConfigureActivity.
     */
    private String styleId;

    /**
     * Brand id from the Intent extra "brandId"; sent as param1 of the model-list request after a
     * "" prefix, so a missing extra is sent as the text "null".
     */
    private String brandId;

    List<String> dataList = new ArrayList<String>();

    private ImageView car_imageview;

    private TextView car_level_tv, car_displacement_tv, car_origin_tv;

    private ExpandableListView carChannelList;

    /**
     * Model groups from the last successful model-list reply, sorted in place; null until that
     * reply arrives, and used by both the list adapter and the drop-down menu.
     */
    private List<ModellistInfo> mModelLists;

    private Button configure_btn;

    private CarComparator1 carComparator1;

    private Button priceRemind;

    private ImageFetcher imageFetcher;
    /**
     * Drop-down menu of model groups; showPPWTopMenu builds a new one each time the menu is
     * opened.
     */
    private PopupWindow ppwTopMenu;

    /**
     * Bar shown only while the list is scrolled past its first row; tapping it opens or closes the
     * menu.
     */
    private LinearLayout invis;

    /**
     * Id, as a string, of the model the reply marks as lowest priced; the price-remind button
     * follows or unfollows this model only.
     */
    private String min_price_model;

    /**
     * Follow state of min_price_model: 0 means not followed. Otherwise it holds follow_is from the
     * list or the id from a follow reply; the button sends UNFOLLOW whenever it is non-zero.
     */
    private int isFollow;
    /**
     * Model id of the last report request from the adapter. The dialog's submit sends whatever id
     * is stored here at the moment it is pressed.
     */
    private String priceId = null;


    /**
     * Created only when the model list arrives; reportHandler writes report counts back into it.
     */
    IdeasExpandableListAdapter sectionedAdapter;

    /**
     * Runs runnable after a delay; onDestroy removes a pending post.
     */
    Handler handler = new Handler();

    /**
     * Turns the delayed post into message 1 on callHandler, which opens the report dialog on the
     * handler's thread.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            callHandler.sendEmptyMessage(1);
        }
    };
    /**
     * Passed to IdeasExpandableListAdapter in mHandler. what 0 carries a model id in obj; what 1
     * builds and shows the report dialog.
     */
    private Handler callHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    String id = (String) msg.obj;

                    // Example: ids "12", "12", "15" arriving in turn schedule two dialogs; the
                    // second "12" does nothing. priceId is not cleared afterwards, so the same
                    // model can only be reported again after a different id has arrived.
                    if (priceId == null || !priceId.equals(id)) {
                        priceId = id;
                        StatService.onEvent(CarChannelDetailActivity1.this, "series-call", "pass", 1);
                        // The dialog opens 2000 ms later, not at once. If a second, different id
                        // arrives within that window, another dialog is scheduled, and both submit
                        // the latest priceId.
                        handler.postDelayed(runnable, 2000);
                    }

                    break;
                case 1:
                    HNZLog.i("ddd", "2222");
                    // dlgf is final because the submit listener reads dlgf.intro at click time, so
                    // it sends whatever the dialog has stored there by then.
                    final DlgFactory dlgf = new DlgFactory();
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.ctx = CarChannelDetailActivity1.this;
                    dialogInfo.leftListener = new ClickEvent() {
                        public void click() {
                            HNZLog.i("dddd", "cancle");
                        }
                    };
                    dialogInfo.rightListener = new ClickEvent() {

                        @Override
                        public void click() {
                            HNZLog.i("dddd", dlgf.intro + "  " + priceId);
                            ReqParam reqParam = new ReqParam();
                            // param1 carries the model id and param2 the dialog's intro text; the
                            // reply comes back on reportHandler.
                            reqParam.setParam1(priceId);
                            reqParam.setParam2(dlgf.intro);
                            RequestWrap req = new RequestWrap(CarChannelDetailActivity1.this,
                                    reportHandler, reqParam,
                                    ServerInfo.REPORTPRICE, RequestIntType.REPORTPRICE);
                            ReqTaskMonitor.getInstance().addReqTask(req, 1);
                        }
                    };
                    dlgf.displayReportDlg(dialogInfo);

                default:

                    break;
            }
        }
    };

    /**
     * Handles the REPORTPRICE reply. Each of the three error codes shows a toast. On RQST_NOR with
     * a "success" state, it passes the returned ReportInfo to sectionedAdapter so the row's count
     * updates.
     */
    private Handler reportHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RequestWrap.RQST_PROG_ERR:
                    // 参数错误
                    Toast.makeText(CarChannelDetailActivity1.this, "参数错误", Toast.LENGTH_LONG)
                            .show();
                    break;
                case RequestWrap.RQST_NET_NO_AVAI:
                    // 请开启无线网
                    Toast.makeText(CarChannelDetailActivity1.this, R.string.no_avilable_net,
                            Toast.LENGTH_LONG).show();
                    break;
                case RequestWrap.RQST_NET_ERR:
                    // 网络异常
                    Toast.makeText(CarChannelDetailActivity1.this, R.string.net_err,
                            Toast.LENGTH_LONG).show();
                    break;
                case RequestWrap.RQST_NOR:
                    RspData rspData = (RspData) msg.obj;
                    if (rspData != null) {
                        RspReportPrice rsp = rspData.getRspReportPrice();
                        if (rsp != null) {
                            HNZLog.i("cbh", rsp.toString());
                            // Only the exact state "success" counts; any other state shows the
                            // server's message text instead.
                            if (rsp.getState().equals("success")) {
                                ReportInfo reportInfo = rsp.getData();
                                sectionedAdapter.updateReportCount(reportInfo);
                                Toast.makeText(CarChannelDetailActivity1.this, "反馈成功", Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                Toast.makeText(CarChannelDetailActivity1.this, rsp.getMessage(), Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }

                    break;

                default:
                    break;
            }
        }

    ;}

    ;

    /**
     * Builds the screen in order: Intent extras and views first, header views before any adapter
     * is set, then listeners, and the model-list request last. This way every view the reply
     * handler touches exists before the request is queued.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_quote_view_page1);
        back = (ImageButton) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(R.id.top_title);

        Intent intent = getIntent();
        // Any of these extras may be null; carName also becomes the page title.
        carName = intent.getStringExtra("carName");
        styleId = intent.getStringExtra("id");
        brandId = intent.getStringExtra("brandId");
        title.setText(carName);

        priceRemind = (Button) findViewById(R.id.cut_price_remind_1);


        LayoutInflater mInflater = getLayoutInflater();

        carChannelList = (ExpandableListView) findViewById(R.id.car_channel_listview);

        // Holds the series image and spec texts. Its views are looked up in this inflated view,
        // not in the activity layout, because it becomes a list header rather than part of the
        // page.
        View carQuoteView = mInflater.inflate(R.layout.car_quotes_view, null);

        car_imageview = (ImageView) carQuoteView.findViewById(R.id.car_imageview);

        car_level_tv = (TextView) carQuoteView.findViewById(R.id.car_level_tv);

        car_displacement_tv = (TextView) carQuoteView.findViewById(R.id.car_displacement_tv);

        car_origin_tv = (TextView) carQuoteView.findViewById(R.id.car_origin_tv);

        configure_btn = (Button) carQuoteView.findViewById(R.id.configure_btn);

        // Headers take the first list positions: car_quotes_view is position 0 and header_item is
        // position 1, ahead of the groups.
        carChannelList.addHeaderView(carQuoteView);

        imageFetcher = new ImageFetcher(this, 320);

        invis = (LinearLayout) findViewById(R.id.invis);

        carComparator1 = new CarComparator1();

        View headerView = mInflater.inflate(R.layout.header_item, null);

        // addHeaderView runs before setAdapter in mHandler, the order older Android list views
        // require.
        carChannelList.addHeaderView(headerView);

        carChannelList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // firstVisibleItem counts header views. Once the spec header scrolls out of view
                // (index 1 or more), the invis bar appears; scrolling back to the top hides it
                // again with GONE.
                if (firstVisibleItem >= 1) {
                    invis.setVisibility(View.VISIBLE);
                } else {
                    invis.setVisibility(View.GONE);
                }
            }
        });

        //拦截分组点击，分组不可折叠
        carChannelList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // Returning true consumes the click, so the groups expanded in mHandler cannot be
                // collapsed by tapping.
                return true;
            }
        });

        invis.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("ddddd", "cccccccc");
                // Toggle: a showing menu is dismissed; otherwise a new menu is built from
                // mModelLists and dropped below the tapped view.
                if (ppwTopMenu != null && ppwTopMenu.isShowing()) {
                    ppwTopMenu.dismiss();
                } else {
                    // showPPWTopMenu assigns ppwTopMenu, so it is set by the next line. Before the
                    // model list arrives, mModelLists is null and is handed to CarPopAdapter as it
                    // is.
                    showPPWTopMenu(mModelLists);
                    ppwTopMenu.showAsDropDown(v, 0, 0);
                }
            }
        });

        // Same toggle as the invis bar, anchored on header_item while that header is still on
        // screen.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ppwTopMenu != null && ppwTopMenu.isShowing()) {
                    ppwTopMenu.dismiss();
                } else {
                    showPPWTopMenu(mModelLists);
                    ppwTopMenu.showAsDropDown(v, 0, 0);
                }
            }
        });

        priceRemind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Non-zero isFollow means min_price_model is followed, so the tap sends UNFOLLOW
                // and logs a series-remind event. Zero sends ADDFOLLOW, but only once
                // min_price_model is known.
                if (isFollow != 0) {
                    ReqParam param = new ReqParam();
                    // The reply arrives on unfollowHandler, which resets the button only on
                    // success.
                    param.setParam1("" + min_price_model);
                    RequestWrap req = new RequestWrap(CarChannelDetailActivity1.this, unfollowHandler, param,
                            ServerInfo.UNFOLLOW, RequestIntType.UNFOLLOW);
                    ReqTaskMonitor.getInstance().addReqTask(req, 1);
                    StatService.onEvent(CarChannelDetailActivity1.this, "series-remind", "pass", 1);
                } else {
                    // Skipped while min_price_model is null or empty, as before the model list
                    // arrives, so an early tap does nothing.
                    if (!TextUtils.isEmpty(min_price_model)) {
                        ReqParam param = new ReqParam();
                        param.setParam1(min_price_model);
                        RequestWrap req = new RequestWrap(CarChannelDetailActivity1.this, followHandler, param,
                                ServerInfo.ADDFOLLOW, RequestIntType.ADDFOLLOW);
                        ReqTaskMonitor.getInstance().addReqTask(req, 1);
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CarChannelDetailActivity1.this.finish();
            }
        });


        // Opens CarConfigureActivity for the whole series, passing the same id and carName extras
        // this screen received.
        configure_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarChannelDetailActivity1.this,
                        CarConfigureActivity.class);
                intent.putExtra("id", styleId);
                intent.putExtra("carName", carName);
                startActivity(intent);
            }
        });

        //请求车型列表
        ReqParam reqParam = new ReqParam();
        // param1 is brandId and param2 the series id; the reply is handled by mHandler.
        reqParam.setParam1("" + brandId);
        reqParam.setParam2(styleId);

        RequestWrap req = new RequestWrap(this, mHandler, reqParam,
                ServerInfo.MODELLIST, RequestIntType.MODELLIST);
        ReqTaskMonitor.getInstance().addReqTask(req, 1);
    }


    /**
     * Handles the model-list reply. On RQST_NOR with state "success" it fills the list, header and
     * button. The error codes only show a toast and leave the list without an adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RequestWrap.RQST_PROG_ERR:
                    // 参数错误
                    Toast.makeText(CarChannelDetailActivity1.this, "参数错误", Toast.LENGTH_LONG)
                            .show();
                    break;
                case RequestWrap.RQST_NET_NO_AVAI:
                    // 请开启无线网
                    Toast.makeText(CarChannelDetailActivity1.this, R.string.no_avilable_net,
                            Toast.LENGTH_LONG).show();
                    break;
                case RequestWrap.RQST_NET_ERR:
                    // 网络异常
                    Toast.makeText(CarChannelDetailActivity1.this, R.string.net_err,
                            Toast.LENGTH_LONG).show();
                    break;
                case RequestWrap.RQST_NOR:

                    RspData rspData = (RspData) msg.obj;
                    if (rspData != null) {
                        RspModelList rsp = rspData.getRspModelList();
                        if (rsp != null) {
                            if (rsp.getState().equals("success")) {
                                mModelLists = rsp.getData().getModel_list();
                                // The list is sorted in place before the adapter and the menu see
                                // it, so menu positions and group positions use the same order.
                                // onItemClick relies on this when it selects a group by menu
                                // position.
                                Collections.sort(mModelLists, carComparator1);
                                sectionedAdapter = new IdeasExpandableListAdapter(CarChannelDetailActivity1.this,
                                        mModelLists, callHandler);
                                carChannelList.setAdapter(sectionedAdapter);
                                // 默认子元素全部展开
                                for (int i = 0; i < mModelLists.size(); i++) {
                                    // With 3 groups this expands 0, 1 and 2, so every model row is
                                    // visible without any taps.
                                    carChannelList.expandGroup(i);
                                }

                                min_price_model = rsp.getData().getMin_price_model();

                                StyleItem styleItem = rsp.getData().getStyle_item();

                                car_level_tv.setText(styleItem.getCar_type());

                                car_displacement_tv.setText(styleItem.getCar_output());

                                car_origin_tv.setText(styleItem.getCar_made());

                                // The image URL is the reply's web_url prefix joined to the
                                // style's image_middle path.
                                imageFetcher.loadImage(rsp.getWeb_url() + styleItem.getImage_middle(), car_imageview);

                                // Finds the model whose id, as a string, equals min_price_model
                                // and copies its follow_is into isFollow. The loop stops at the
                                // first match; if none matches, isFollow keeps its previous value.
                                for (int i = 0; i < rsp.getData().getModel_list().size(); i++) {
                                    String model_id = "" + rsp.getData().getModel_list().get(i).getId();
                                    if (model_id.equals(min_price_model)) {
                                        isFollow = rsp.getData().getModel_list().get(i)
                                                .getFollow_is();
                                        // Only the followed case restyles the button; zero leaves
                                        // the layout's default look and text.
                                        if (isFollow != 0) {
                                            priceRemind.setBackgroundColor(Color.parseColor("#999999"));
                                            priceRemind.setText("已设置提醒");
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    break;

                default:
                    break;
            }

        }

    };

    /**
     * Handles the ADDFOLLOW reply. On success it stores the returned follow id in isFollow, so the
     * next tap unfollows, then greys the button and shows a notice dialog whose button listeners
     * are empty.
     */
    private Handler followHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RequestWrap.RQST_PROG_ERR:
                    // 参数错误
                    Toast.makeText(CarChannelDetailActivity1.this, "参数错误", Toast.LENGTH_LONG)
                            .show();
                    break;
                case RequestWrap.RQST_NET_NO_AVAI:
                    // 请开启无线网
                    Toast.makeText(CarChannelDetailActivity1.this, R.string.no_avilable_net,
                            Toast.LENGTH_LONG).show();
                    break;
                case RequestWrap.RQST_NET_ERR:
                    // 网络异常
                    Toast.makeText(CarChannelDetailActivity1.this, R.string.net_err,
                            Toast.LENGTH_LONG).show();
                    break;
                case RequestWrap.RQST_NOR:
                    RspData rspData = (RspData) msg.obj;
                    if (rspData != null) {
                        RspFollow rsp = rspData.getRspFollow();
                        if (rsp != null) {
                            if (rsp.getState().equals("success")) {
                                // isFollow now holds the follow record id rather than a flag;
                                // elsewhere only whether it is non-zero is tested.
                                isFollow = rsp.getData().getId();
                                priceRemind.setBackgroundColor(Color.parseColor("#999999"));
                                priceRemind.setText("已设置提醒");


                                DialogInfo dialogInfo = new DialogInfo();
                                final DlgFactory dlgf = new DlgFactory();
                                dialogInfo.ctx = CarChannelDetailActivity1.this;
                                dialogInfo.contentText = "已添加至降价提醒！";
                                dialogInfo.titleText = "提示";
                                dialogInfo.leftText = "取消";
                                dialogInfo.rightText = "确定";
                                dialogInfo.leftListener = new ClickEvent() {

                                    @Override
                                    public void click() {

                                    }
                                };

                                dialogInfo.rightListener = new ClickEvent() {

                                    @Override
                                    public void click() {


                                    }
                                };
                                dlgf.displayDlg(dialogInfo);
                            } else {
                                Toast.makeText(CarChannelDetailActivity1.this, rsp.getMessage(), Toast.LENGTH_LONG)
                                        .show();
                            }

                        }
                    }

                    break;

                default:
                    break;
            }

        }

    ;};


    /**
     * Reverse of followHandler: on success isFollow goes back to 0 and the button gets
     * button_selector and its 降价提醒 text back. A notice dialog with empty button listeners is then
     * shown.
     */
    private Handler unfollowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RequestWrap.RQST_PROG_ERR:
                    // 参数错误
                    Toast.makeText(CarChannelDetailActivity1.this, "参数错误", Toast.LENGTH_LONG)
                            .show();
                    break;
                case RequestWrap.RQST_NET_NO_AVAI:
                    // 请开启无线网
                    Toast.makeText(CarChannelDetailActivity1.this, R.string.no_avilable_net,
                            Toast.LENGTH_LONG).show();
                    break;
                case RequestWrap.RQST_NET_ERR:
                    // 网络异常
                    Toast.makeText(CarChannelDetailActivity1.this, R.string.net_err,
                            Toast.LENGTH_LONG).show();
                    break;
                case RequestWrap.RQST_NOR:
                    RspData rspData = (RspData) msg.obj;
                    if (rspData != null) {
                        RspFollow rsp = rspData.getRspFollow();
                        if (rsp != null) {
                            if (rsp.getState().equals("success")) {
                                isFollow = 0;
                                priceRemind.setBackgroundResource(R.drawable.button_selector);
                                priceRemind.setText("降价提醒");
                                DialogInfo dialogInfo = new DialogInfo();
                                final DlgFactory dlgf = new DlgFactory();
                                dialogInfo.ctx = CarChannelDetailActivity1.this;
                                dialogInfo.contentText = "已取消设置，请返回！";
                                dialogInfo.titleText = "提示";
                                dialogInfo.leftText = "取消";
                                dialogInfo.rightText = "确定";
                                dialogInfo.leftListener = new ClickEvent() {

                                    @Override
                                    public void click() {

                                    }
                                };

                                dialogInfo.rightListener = new ClickEvent() {

                                    @Override
                                    public void click() {


                                    }
                                };
                                dlgf.displayDlg(dialogInfo);
                            } else {

                                Toast.makeText(CarChannelDetailActivity1.this, rsp.getMessage(), Toast.LENGTH_LONG)
                                        .show();
                            }

                        }
                    }

                    break;

                default:
                    break;
            }

        }

    ;};

    /**
     * Maps each ModellistInfo to a SortModel, using output both as the sort letters and as output,
     * and the id as a string. Any model with a non-zero follow_is also sets isFollow and greys
     * priceRemind, so the last followed model in the list decides isFollow. An empty list returns
     * an empty list and changes nothing.
     */
    private List<SortModel> filledData(List<ModellistInfo> data) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < data.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(data.get(i).getModel_name());

            sortModel.setSortLetters(data.get(i).getOutput());
            sortModel.setId("" + data.get(i).getId());
            sortModel.setGuiding_price(data.get(i).getGuiding_price());
            sortModel.setNetwork_min_price(data.get(i).getNetwork_min_price());
            sortModel.setYear_type(data.get(i).getYear_type());
            sortModel.setOutput(data.get(i).getOutput());
            sortModel.setIsFollow(data.get(i).getFollow_is());
            if (data.get(i).getFollow_is() != 0) {
                isFollow = data.get(i).getFollow_is();
                priceRemind.setBackgroundColor(Color.parseColor("#999999"));
                priceRemind.setText("已设置提醒");
            }
            mSortList.add(sortModel);

        }
        return mSortList;
    }


    /**
     * Makes a view blink. Alpha runs linearly from 1 to 0 over 300 ms, then back, without end,
     * because INFINITE with REVERSE plays every other repeat backwards. A null view is ignored.
     */
    private void startFlick(View view) {
        if (null == view) {
            return;
        }

        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);

        view.startAnimation(alphaAnimation);
    }

    /**
     * clearAnimation ends the endless blink started by startFlick; a null view is ignored.
     */
    private void stopFlick(View view) {
        if (null == view) {
            return;
        }

        view.clearAnimation();
    }

    /**
     * Builds a new full-screen PopupWindow on each call, listing mSortList through CarPopAdapter;
     * the caller shows it. Touches on the menu's root view, item picks and dismissal all end the
     * menu.
     */
    private void showPPWTopMenu(List<ModellistInfo> mSortList) {

        //加载弹出菜单item
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.car_pop_layout, null);

        //获取弹出item
        ListView carList = (ListView) view.findViewById(R.id.pop_listview);

        //实例化适配器
        CarPopAdapter adapter = new CarPopAdapter(CarChannelDetailActivity1.this, mSortList);

        //设置适配器
        carList.setAdapter(adapter);

        // true makes the window focusable. MATCH_PARENT in both directions makes it cover the
        // screen, so a touch outside the list reaches the root view's listener.
        ppwTopMenu = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != ppwTopMenu && ppwTopMenu.isShowing()) {
                    ppwTopMenu.dismiss();
                    ppwTopMenu = null;
                }
                // Returning false lets the touch go on to other handlers after the menu has been
                // closed.
                return false;
            }
        });
        ppwTopMenu.setOnDismissListener(new PopupWindow.OnDismissListener()

        {
            public void onDismiss() {
                colsePpwMenu();
            }
        });
        carList.setOnItemClickListener(new AdapterView.OnItemClickListener()

        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 only calls setSelection(0), which jumps to the top of the list
                // including the headers. Any other position, for example 3, selects group 3, shows
                // the invis bar and scrolls by a value DensityUtil.dip2px derives from -50.
                if (position > 0) {
                    carChannelList.setSelectedGroup(position);
                    invis.setVisibility(View.VISIBLE);
                    carChannelList.scrollTo(0, DensityUtil.dip2px(CarChannelDetailActivity1.this, -50));


                } else {

                    carChannelList.setSelection(position);
                }
                // Closes the menu after any pick; colsePpwMenu also clears ppwTopMenu, so the next
                // tap builds a new menu.
                colsePpwMenu();
            }
        });
    }

    /**
     * Dismisses without checking isShowing, and keeps the ppwTopMenu reference, unlike
     * colsePpwMenu.
     */
    private void closePPWTopMenu() {

        if (null != ppwTopMenu) {
            ppwTopMenu.dismiss();
        }
    }

    /**
     * Dismisses a showing menu and drops the reference; a menu that is already hidden is left
     * untouched, and so is its reference.
     */
    private void colsePpwMenu() {
        if (null != ppwTopMenu && ppwTopMenu.isShowing()) {
            ppwTopMenu.dismiss();
            ppwTopMenu = null;
        }
    }

    /**
     * Reports page start to StatService; it is paired with StatService.onPause below so the time
     * spent on the page can be measured.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 自动统计页面
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 自动统计页面
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // A report dialog still waiting to open would be built on the closed screen.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * ViewPager adapter over a fixed list of pages. instantiateItem adds the page at that index to
     * the pager and returns the view itself as the key. isViewFromObject then matches keys by
     * identity, and destroyItem removes the same view.
     */
    class MyAdapter extends PagerAdapter {

        private List<View> list;

        public MyAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps the default PagerAdapter result, POSITION_UNCHANGED, so notifyDataSetChanged
            // keeps the existing pages instead of rebuilding them.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View view, int id, Object object) {
            ((ViewPager) view).removeView(list.get(id));
        }

        @Override
        public Object instantiateItem(View view, int id) {
            ((ViewPager) view).addView(list.get(id));

            return list.get(id);
        }
    }
}
