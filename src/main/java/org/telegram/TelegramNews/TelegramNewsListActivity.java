/*
 * Shows a scrollable list of news items for one source, built from link previews that the
 * messenger's servers return through getWebPagePreview requests. The isLocal argument picks where
 * links come from: a JSON object whose values are links (sendRequest, then getNews), or an HTML
 * page whose anchors are scraped off the main thread (getAllLinks). Both paths end in
 * sendWebPageRequest, which appends each titled preview to the parallel lists newsModelList and
 * webPageList; the adapter and the tap handler both read these lists. A tap opens a page or
 * toggles a row in action mode, a long press starts that mode, and the share item sends the
 * selected links. Interstitial ads are loaded on Wi-Fi and tried on each tap.
 */
package org.telegram.TelegramNews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.messenger.browser.Browser;
import org.telegram.messenger.support.widget.LinearLayoutManager;
import org.telegram.messenger.support.widget.RecyclerView;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ArticleViewer;
import org.telegram.ui.Cells.LoadingCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.NumberTextView;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.RecyclerListView;

public class TelegramNewsListActivity extends BaseFragment {

    /**
     * Only read in onBindViewHolder: when false, unchecking a row outside action mode is animated.
     */
    private boolean scrolling;
    private RecyclerListView listView;
    private LinearLayoutManager layoutManager;
    private TelegramNewsAdapter linksAdapter;

    /**
     * URL fetched by both loaders: a JSON object of links on the JSON path, an HTML page on the
     * local path.
     */
    private String newsListRequestLink;
    private LinearLayout emptyView;
    private ImageView emptyImageView;
    private TextView emptyTextView;
    private LinearLayout progressView;
    private RadialProgressView progressBar;

    private NumberTextView selectedMessagesCountTextView;
    private static final int forward = 3;
    private static final int refresh_button = 4;

    private String sourceName;
    /**
     * Links from the JSON path only, in the order the object's keys iterate; getNews reads them by
     * index.
     */
    private List<String> linkList = new ArrayList<>();
    /**
     * Rows picked in action mode, compared through contains and remove, that is by
     * NewsModel.equals; the share item and onBindViewHolder read it.
     */
    private List<NewsModel> selectedModelList = new ArrayList<>();
    /**
     * Views of the action mode items, filled once in createView, that a long press scales in.
     */
    private ArrayList<View> actionModeViews = new ArrayList<>();
    /**
     * Page URL for the local path, reduced to its authority in getAllLinks and then prepended to
     * relative hrefs.
     */
    private String mainLink;

    /**
     * getNews sends links at indices startPos up to pageSize - 1, so with 0 and 200 at most the
     * first 200 links are requested.
     */
    private int startPos = 0;
    private int pageSize = 200;
    private int trackPos = 0;
    private boolean isLocal = false;
    /**
     * Decremented on each failed JSON fetch; starting at 3, a retry goes out while it reads 3, 2
     * and 1, and it stays spent for the fragment's life.
     */
    private int retriesLeft = 3;
    private RequestQueue queue;

    /**
     * Rows in the order preview replies arrive, which need not match link order; after the first
     * reply the adapter holds this same list instance.
     */
    private List<NewsModel> newsModelList = new ArrayList<>();
    /**
     * Parallel to newsModelList: index i here is the page behind row i.
     */
    private List<TLRPC.WebPage> webPageList = new ArrayList<>();

    private InterstitialAd mInterstitialAd;
    private InterstitialAd secondAd;

    public TelegramNewsListActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {

        // Without arguments the fields keep their defaults and isLocal stays false, so createView
        // takes the JSON path.
        if (getArguments() != null) {

            // Keys are read as spelled, sourceReqestLink included; the page link is only needed by
            // the local path.
            isLocal = getArguments().getBoolean("islocal");
            sourceName = getArguments().getString("sourceName");

            newsListRequestLink = getArguments().getString("sourceReqestLink");
            if(isLocal)
                mainLink = getArguments().getString("link");
        }

        return super.onFragmentCreate();
    }


    private void getNews(){
        // With startPos 0 and pageSize 200, a list of 5 links sends 5 requests and a list of 500
        // sends 200; the size check skips indices past the end.
        for(int i = startPos; i < pageSize; i++){
            if(linkList.size() > i) {
                sendWebPageRequest(linkList.get(i));
            }
        }
    }

    /**
     * Fetches the JSON link list through the shared queue and hands it to getNews. Volley delivers
     * the listener calls on the main thread, so they run after createView has built the views.
     */
    private void sendRequest(Context context) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, newsListRequestLink,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // If the body isn't a JSON object, the catch drops it: no link is
                            // added, no preview is sent and the progress overlay stays up.
                            JSONObject jsonObject = new JSONObject(response);
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // Only the values are kept; the keys just drive the iteration, so
                                // their order decides the order of requests.
                                linkList.add(jsonObject.getString(key));
                            }
                            getNews();
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On an error the same request is sent again, at most three times, through the same
                // queue.
                if (error != null && retriesLeft-- > 0) {
                    sendRequest(context);
                }
            }
        });
        queue.add(stringRequest);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View createView(Context context) {

        // Both link sources and sendRequest's retries share one Volley queue, stopped when the
        // screen is destroyed.
        if (queue == null) queue = Volley.newRequestQueue(context);
        // isLocal picks the scraping path, otherwise the JSON list. Either way, results arrive
        // later on the main thread, once the views below exist.
        if(isLocal){
            getAllLinks(context);
        }
        else{
            sendRequest(context);
        }

        // Both loaders share the "ftime1" flag. On the very first Wi-Fi run, loadAd finds it true
        // and clears it, so loadAd skips its ad but loadSecondAd loads one.
        loadAd(context);
        loadSecondAd(context);

        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle(sourceName);
        actionBar.setAllowOverlayTitle(false);
        actionBar.createMenu().addItem(refresh_button, R.drawable.ic_refresh);

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(final int id) {
                // -1 is handled as the back button: it first leaves action mode and clears the
                // selection, and it only closes the screen when no action mode is showing.
                if (id == -1) {
                    if (actionBar.isActionModeShowed()) {
                        getActionBar().hideActionMode();
                        selectedModelList.clear();
                        linksAdapter.notifyDataSetChanged();
                    } else {
                        finishFragment();
                    }
                } else if (id == refresh_button) {
                    // Refresh only redraws rows from the lists already loaded; it sends no new
                    // request.
                    linksAdapter.notifyDataSetChanged();
                } else if (id == forward) {
                    // Shares the selected rows' links, one a line, then leaves action mode as back does.
                    StringBuilder links = new StringBuilder();
                    for (NewsModel newsModel : selectedModelList) {
                        links.append(newsModel.url).append('\n');
                    }
                    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, links.toString().trim());
                    getParentActivity().startActivity(Intent.createChooser(share, null));
                    onItemClick(-1);
                }
            }
        });

        // The action mode bar holds the selection count and the share item, which is registered
        // under the id forward.
        ActionBarMenu actionMode = actionBar.createActionMode();
        selectedMessagesCountTextView = new NumberTextView(actionMode.getContext());
        selectedMessagesCountTextView.setTextSize(18);
        selectedMessagesCountTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        selectedMessagesCountTextView.setTextColor(Theme.getColor("actionBarActionModeDefaultIcon"));
        // Returning true consumes touches on the count, so they don't reach the bar beneath it.
        selectedMessagesCountTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        actionMode.addView(selectedMessagesCountTextView, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1.0f, 65, 0, 0, 0));

        Drawable drawable = getParentActivity().getResources().getDrawable(R.drawable.ic_share_video);
        drawable.setColorFilter(Theme.chatHeaderIconsColor, PorterDuff.Mode.SRC_IN);
        // The share item's view is kept in actionModeViews so the long press can animate it in.
        actionModeViews.add(actionMode.addItem(forward, 0, Theme.chatHeaderColor, drawable, AndroidUtilities.dp(54)));

        // The list and the progress overlay share one FrameLayout; the overlay is added last, so
        // it covers the list until the first row arrives.
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        listView.setClipToPadding(false);
        listView.setVerticalScrollBarEnabled(true);
        listView.setLayoutManager(layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        linksAdapter = new TelegramNewsAdapter(context);
        listView.setAdapter(linksAdapter);
        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0) {
                    // In action mode a tap toggles the row; emptying the selection closes the
                    // mode, and otherwise the count animates to the new size.
                    if (actionBar.isActionModeShowed()) {
                        NewsCell cell = (NewsCell) view;
                        NewsModel newsModel = linksAdapter.getNewsModelList().get(position);
                        if (selectedModelList.contains(newsModel)) {
                            selectedModelList.remove(newsModel);
                            cell.setChecked(false, true);
                        } else {
                            selectedModelList.add(newsModel);
                            cell.setChecked(true, true);
                        }

                        if (selectedModelList.isEmpty()) {
                            actionBar.hideActionMode();
                        } else {
                            selectedMessagesCountTextView.setNumber(selectedModelList.size(), true);
                        }

                    } else if (listView.getAdapter() instanceof TelegramNewsAdapter) {
                        // This indexes webPageList by adapter position, which relies on
                        // sendWebPageRequest appending to webPageList and newsModelList in the
                        // same step. Keep both lists in step so a row opens its own page.
                        TLRPC.WebPage webPage = webPageList.get(position);
                        if(webPage == null) return;
                        TLRPC.Message message = new TLRPC.Message();
                        MessageObject messageObject = new MessageObject(message, null, false);
                        TLRPC.MessageMedia messageMedia = new TLRPC.MessageMedia();
                        messageMedia.webpage = webPage;
                        messageObject.messageOwner = message;
                        messageObject.messageOwner.media = messageMedia;
                        // Local sources may open in the in-app ArticleViewer; JSON sources always
                        // go to the browser.
                        if(isLocal) {
                            // ArticleViewer opens when the media passes the instanceof check or
                            // the page carries a cached_page; otherwise the URL goes to the
                            // browser.
                            if (messageObject.messageOwner.media instanceof TLRPC.TL_messageMediaWebPage || messageObject.messageOwner.media.webpage != null && messageObject.messageOwner.media.webpage.cached_page != null) {
                                ArticleViewer.getInstance().setParentActivity(getParentActivity(), TelegramNewsListActivity.this);
                                ArticleViewer.getInstance().open(messageObject);
                            } else {
                                Browser.openUrl(getParentActivity(), webPage.url, true);
                            }
                        }else{
                            Browser.openUrl(getParentActivity(), webPage.url, true);
                        }
                    }

                    // Both ad calls run after every tap with a valid position, in or out of action
                    // mode; each does nothing until its ad has loaded.
                    showAdd();
                    showSecondAd();
                }
            }
        });

        listView.setOnItemLongClickListener(new RecyclerListView.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                if (position >= 0) {
                    // The selection is cleared first, so a long press always leaves just this row
                    // selected and checked.
                    selectedModelList.clear();
                    NewsModel newsModel = linksAdapter.getNewsModelList().get(position);
                    NewsCell cell = (NewsCell) view;
                    if (selectedModelList.contains(newsModel)) {
                        selectedModelList.remove(newsModel);
                        cell.setChecked(false, true);
                    } else {
                        selectedModelList.add(newsModel);
                        cell.setChecked(true, true);
                    }

                    // Only a long press made while action mode is hidden starts the mode, scaling
                    // the share item in over 250 ms, and returns true to mark the press as
                    // handled.
                    if (!actionBar.isActionModeShowed()) {
                        selectedMessagesCountTextView.setNumber(1, false);
                        //using animation 0.1 to 1
                        AnimatorSet animatorSet = new AnimatorSet();
                        ArrayList<Animator> animators = new ArrayList<>();
                        for (int i = 0; i < actionModeViews.size(); i++) {
                            View view2 = actionModeViews.get(i);
                            AndroidUtilities.clearDrawableAnimation(view2);
                            animators.add(ObjectAnimator.ofFloat(view2, "scaleY", 0.1f, 1.0f));
                        }

                        animatorSet.playTogether(animators);
                        animatorSet.setDuration(250);
                        animatorSet.start();

                        actionBar.showActionMode();
                        return true;
                    }
                    // When action mode is already up, the count is reset to 1 and all rows are
                    // rebound, so the other rows lose their check.
                    selectedMessagesCountTextView.setNumber(1, true);
                    linksAdapter.notifyDataSetChanged();
                    return false;
                }
                return false;
            }
        });

        // Full-size gray overlay with a spinner. sendWebPageRequest hides it on the first titled
        // preview, so if none arrives it stays.
        progressView = new LinearLayout(context);
        progressView.setGravity(Gravity.CENTER);
        progressView.setOrientation(LinearLayout.VERTICAL);
        progressView.setVisibility(View.VISIBLE);
        progressView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        frameLayout.addView(progressView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        progressBar = new RadialProgressView(context);
        progressView.addView(progressBar, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

        return fragmentView;
    }

    /**
     * Rejects a link if the extension text appears anywhere in it, not just at the end:
     * "/a.jpg?x=1" fails, and so does "/data.json", since it contains ".js".
     */
    private boolean isValid(String link){
        //checking if it contains any extensions
        String[] exList = new String[]{".jpg", ".png", ".js", ".svg", ".jpeg"};
        for(String ex : exList){
            if(link.contains(ex)){
                return false;
            }
        }
        return true;
    }

    /**
     * Fetches the source page, scrapes its links on an io thread, then sends a preview request for
     * each on the main thread. Unlike sendRequest, a failed fetch here is not retried.
     */
    private void getAllLinks(Context context){
        Log.i("INFO", "news link " + newsListRequestLink);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, newsListRequestLink,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Observable.fromCallable(new Callable<ArrayList<String>>() {
                            @Override
                            public ArrayList<String> call() throws Exception {
                                // The response is parsed as a body fragment, so the anchors are
                                // read from doc.body().
                                Document doc = Jsoup.parseBodyFragment(response);
                                Element body = doc.body();

                                try {
                                    // This runs on an io thread. It overwrites mainLink with its
                                    // host and port, so a later call gets a bare host, the URL
                                    // parse throws, and the host is kept as is.
                                    URL url = new URL(mainLink);
                                    mainLink = url.getAuthority();
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }

                                Elements links = body.select("a[href]");
                                // This local list shadows the field, so on this path the field
                                // linkList stays empty and getNews isn't used.
                                ArrayList<String> linkList = new ArrayList<>();
                                for(Element element : links){
                                    String val = element.attr("href");
                                    if(!isValid(val)) continue;
                                    // A relative href gets only the host (and port) prepended,
                                    // with no scheme. For example, "/a" on host "example.com"
                                    // becomes "example.com/a".
                                    if(val.startsWith("/")){
                                        val = mainLink+val;
                                    }
                                    // Duplicates are checked after the host is prepended, so "/a"
                                    // and "example.com/a" on host "example.com" count as one link.
                                    if(linkList.contains(val)) continue;
                                    linkList.add(val);
                                    // The cap is pageSize, the same bound that getNews uses for the
                                    // JSON path.
                                    if(linkList.size() >= pageSize) break;
                                }

                                return linkList;
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ArrayList<String>>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ArrayList<String> value) {
                                // Runs on the main thread because of observeOn; each link becomes
                                // one preview request, with no startPos window.
                                for(String link : value){
                                   sendWebPageRequest(link);
                                }
                            }

                            // A parse failure is dropped here: no rows are added and the progress
                            // overlay stays.
                            @Override
                            public void onError(Throwable e) {}

                            @Override
                            public void onComplete() {}
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Stops the Volley queue that both loaders and sendRequest's retries share; preview
        // requests already sent through ConnectionsManager are not cancelled here.
        if (queue != null) queue.stop();
    }



    /**
     * Adapter over the fragment's newsModelList; each row's check state comes from the fragment's
     * selectedModelList and from action mode, not from the adapter's own fields.
     */
    public class TelegramNewsAdapter extends RecyclerView.Adapter {

        private Context mContext;
        private List<NewsModel> newsModelList = new ArrayList<>();
        private List<NewsModel> selectedNewsModelList = new ArrayList<>();

        public TelegramNewsAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Stores the list reference as given; sendWebPageRequest passes the fragment's own list,
         * so both then see the same additions.
         */
        public void setNewsModelList(List<NewsModel> newsModelList){
            this.newsModelList = newsModelList;
        }

        public List<NewsModel> getNewsModelList(){
            return newsModelList;
        }

        @Override
        public int getItemViewType(int i) {
            // Every position reports type 0, the NewsCell type.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            switch (i) {
                case 0:
                    view = new NewsCell(mContext);
                    break;
                default:
                    view = new LoadingCell(mContext);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            switch (getItemViewType(i)) {
                case 0:
                    NewsCell newsItemCell = (NewsCell) viewHolder.itemView;
                    NewsModel newsModel = newsModelList.get(i);
                    // Every row but the last draws a divider.
                    newsItemCell.setNewsModel(newsModel, i != newsModelList.size() - 1);
                    // In action mode the check mirrors the selection; otherwise it is cleared,
                    // with animation only when scrolling is false.
                    if (actionBar.isActionModeShowed()) {
                        newsItemCell.setChecked(selectedModelList.contains(newsModel), true);
                    } else {
                        newsItemCell.setChecked(false, !scrolling);
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return newsModelList != null ? newsModelList.size() : 0;
        }
    }

    /**
     * Asks the server for a preview of one link and, on the UI thread, appends a row when the
     * reply is a web page with a title. Errors and other replies are dropped, so there can be
     * fewer rows than links, and rows appear in reply order.
     */
    private void sendWebPageRequest(String link){
        TLRPC.TL_messages_getWebPagePreview req = new TLRPC.TL_messages_getWebPagePreview();
        req.message = link;
        ConnectionsManager.getInstance().sendRequest(req, new RequestDelegate() {
            @Override
            public void run(final TLObject response, final TLRPC.TL_error error) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            if (response instanceof TLRPC.TL_messageMediaWebPage) {
                                TLRPC.TL_messageMediaWebPage messageMediaWebPage = (TLRPC.TL_messageMediaWebPage) response;
                                TLRPC.WebPage foundWebPage = messageMediaWebPage.webpage;
                                final String title = foundWebPage.title;
                                // A preview without a title adds nothing to either list.
                                if(title != null) {
                                    webPageList.add(foundWebPage);
                                    NewsModel newsModel = new NewsModel(title, foundWebPage.photo, foundWebPage.url, foundWebPage.author);
                                    newsModelList.add(newsModel);
                                    // The adapter gets the fragment's list itself, and the full
                                    // rebind redraws every row for each new reply.
                                    linksAdapter.setNewsModelList(newsModelList);
                                    linksAdapter.notifyDataSetChanged();
                                    // The first titled preview hides the overlay; later replies
                                    // find it already gone.
                                    if(progressView.getVisibility() == View.VISIBLE){
                                        progressView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the first ad if it has loaded; the field stays null when loadAd skipped it, and the
     * null check covers that.
     */
    public void showAdd(){
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }

    private void showSecondAd(){
        if(secondAd != null && secondAd.isLoaded()){
            secondAd.show();
        }
    }

    /**
     * Reads the active network once, when the view is created; a later switch to Wi-Fi does not
     * load an ad.
     */
    private void loadAd(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as not Wi-Fi, so no ad is created.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        boolean isWiFi = false;
        if(isConnected) {
            isWiFi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        }
        // Ads load only on a Wi-Fi connection. On other networks the ad fields stay null, and
        // showAdd/showSecondAd then do nothing.
        if(isWiFi) {
            //checking preference firtsTime
            SharedPreferences sh = context.getSharedPreferences("ftime1", Context.MODE_PRIVATE);
            //Default value will be 'true'
            boolean first = sh.getBoolean("ftime1", true);
            //if it's first time then show no ad
            if (first) {
                //if it's true then change it to false and save it
                sh.edit().putBoolean("ftime1", false).commit();
            } else {
                // Built only once the first Wi-Fi run has cleared the flag; loading is
                // asynchronous, so isLoaded in showAdd stays false until it finishes.
                mInterstitialAd = new InterstitialAd(context);
                mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Same checks as loadAd, but fills secondAd. It is called right after loadAd, so it reads the
     * flag after loadAd has committed its change.
     */
    private void loadSecondAd(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        boolean isWiFi = false;
        if(isConnected) {
            isWiFi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        }
        if(isWiFi) {
            //checking preference firtsTime
            SharedPreferences sh = context.getSharedPreferences("ftime1", Context.MODE_PRIVATE);
            //Default value will be 'true'
            boolean first = sh.getBoolean("ftime1", true);
            //if it's first time then show no ad
            if (first) {
                //if it's true then change it to false and save it
                sh.edit().putBoolean("ftime1", false).commit();
            } else {
                // From the second Wi-Fi run on, both ads load each time the view is created, and
                // showAdd and showSecondAd are both tried on every tap.
                secondAd = new InterstitialAd(context);
                secondAd.setAdUnitId("YOUR_AD_UNIT_ID");
                secondAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }

}
