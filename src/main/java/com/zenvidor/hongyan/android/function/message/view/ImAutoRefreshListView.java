/*
 * A chat-message ListView that tracks paged loading at both ends and hosts one header holding a
 * refresh indicator, an optional video bubble and an optional introduction. onRefresh chooses
 * which end to load and calls the refresh listener. finishRefresh or onLoadComplete then resets
 * the state and updates the can-refresh flags from the returned row count. Touch events stretch
 * the header with top padding when nothing more can be loaded from the start. Scroll events go
 * through one platform dispatcher next to a list of added listeners. The video header is built
 * once from meiNvVideo, and requestYoupiaoInfo starts the request that is meant to supply it.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.adapter.ChatMessageAdapter;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.function.message.bean.MeiNvVideoBean;
import com.zenvidor.hongyan.android.function.message.bean.UserYoupiaoInfo;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.view.HeaderSmallView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ImAutoRefreshListView extends ListView {
	   /**
	    * Direction of the refresh that is running or ran last. onRefresh and startRefresh set it,
	    * and updateRefreshFlags reads it to pick which flag a finished load updates.
	    */
	   private AutoRefreshListView.Mode refreshMode;
	    AutoRefreshListView.State refreshState;
	    /**
	     * Becomes false after a start-side load returns no rows or a short first page. While it is
	     * false, dragging at the top stretches the header instead.
	     */
	    private boolean canRefreshStart;
	    private ViewGroup headerView;
	    private ProgressBar loadingBar;
	    private RelativeLayout headerContainer;
	    /**
	     * Allowed directions set through setMode. onRefresh never loads from the start while this
	     * is END, and never from the end while it is START.
	     */
	    private AutoRefreshListView.Mode mode;
	    private boolean canRefreshEnd;
	    private AutoRefreshListView.OnRefreshListener refreshListener;
	    /**
	     * Listeners added through addOnScrollListener. init puts one RefreshScrollListener here.
	     */
	    List<OnScrollListener> scrollListeners;
	    private int firstChildTop;
	    private boolean measuring;
	    private ImVideoView videoView;
	    private UserYoupiaoInfo youpiaoInfo;
	    /**
	     * True while a drag at the top is stretching the header. touchStartY holds the Y where
	     * that drag was armed.
	     */
	    private boolean pullingDown;
	    private int touchStartY;
	    private com.zenvidor.hongyan.android.function.message.request.BeautySelfIntroductionRequest youpiaoTask;
	    MeiNvVideoBean meiNvVideo;
	    /**
	     * Guards showNvVideoLayout so the video header is built at most once per view.
	     */
	    private boolean videoStarted;
	    HongyanImUserInfo userInfo;
	    private HeaderSmallView headerSmall;
	    private HeaderSmallView introSmall;
	    private boolean hasMoreLocal;

	    public AutoRefreshListView.State getRefreshState() {
	        return this.refreshState;
	    }

	    private void initHeaderViews() {
	        this.loadingBar = (ProgressBar)this.headerView.findViewById(R.id.refresh_loading_indicator);
	        this.headerContainer = (RelativeLayout)this.headerView.findViewById(R.id.header_rl);
	    }

	    public MeiNvVideoBean getmMeiNvVideoBean() {
	        return this.meiNvVideo;
	    }

	    private void resetHeaderPadding() {
	        if(this.pullingDown) {
	            this.headerView.setPadding(0, 0, 0, 0);
	        }

	        this.pullingDown = false;
	    }
	 
	    private void updateHeaderVisibility() {
			// Acts only when the state's ordinal is 2 and the last refresh ran from the start,
			// hiding the header's first child. Every other state leaves the header untouched.
			int stateOrdinal = this.refreshState.ordinal();

			if (stateOrdinal != 1) {
				if (stateOrdinal == 2 && this.refreshMode == AutoRefreshListView.Mode.START) {
					this.headerView.getChildAt(0).setVisibility(View.GONE);
				}
			}
		}

	    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	        // measuring is true from a measure pass until the next layout pass begins.
	        this.measuring = false;
	        super.onLayout(changed, left, top, right, bottom);
	    }

	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        this.measuring = true;
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    }

	    public boolean onTouchEvent(MotionEvent event) {
	        // Below API 19, an ArrayIndexOutOfBoundsException from touch handling is printed and
	        // the event is reported as unhandled instead of propagating.
	        if(Build.VERSION.SDK_INT < 19) {
	            try {
	                return this.handleTouch(event);
	            } catch (ArrayIndexOutOfBoundsException e) {
	                e.printStackTrace();
	                return false;
	            }
	        } else {
	            return this.handleTouch(event);
	        }
	    }

	    public void setHasMoreLocalMessage(boolean hasMore) {
	        this.hasMoreLocal = hasMore;
	    }

	    public void setMode(AutoRefreshListView.Mode mode) {
	        this.mode = mode;
	    }

	    public void setOnRefreshListener(AutoRefreshListView.OnRefreshListener listener) {
	        this.refreshListener = listener;
	    }

	    public void setOnScrollListener(OnScrollListener listener) {
	        // Scroll events must stay routed through the ScrollListenerDispatcher that init
	        // installs, so replacing it is refused.
	        throw new UnsupportedOperationException("Use addOnScrollListener instead!");
	    }

	 

	    public void setUserYoupiaoInfo(UserYoupiaoInfo info) {
	        this.youpiaoInfo = info;
	        if(this.videoView != null) {
	            this.videoView.setUserYoupiaoInfo(this.youpiaoInfo);
	        }

	       
	    }

	    private void initScrollListeners() {
	        this.addOnScrollListener(new RefreshScrollListener(this));
	    }

	    public void removeOnScrollListener(OnScrollListener listener) {
	        this.scrollListeners.remove(listener);
	    }

	    private void init(Context context) {
	        // The header is inflated first, so headerView, loadingBar and headerContainer exist
	        // before anything else. The dispatcher goes through super because this class's
	        // setOnScrollListener throws.
	        this.inflateHeader(context);
	        super.setOnScrollListener(new ScrollListenerDispatcher(this));
	        this.initScrollListeners();
	        this.refreshState = AutoRefreshListView.State.RESET;
	    }

	    public ImAutoRefreshListView(Context context) {
	        super(context);
	        this.refreshMode = AutoRefreshListView.Mode.START;
	        this.mode = AutoRefreshListView.Mode.START;
	        this.canRefreshStart = true;
	        this.canRefreshEnd = true;
	        // scrollListeners must exist before init runs, because initScrollListeners adds to it.
	        // All three constructors set these same defaults before calling init.
	        this.scrollListeners = new ArrayList();
	        this.measuring = true;
	        this.pullingDown = false;
	        this.touchStartY = 0;
	        this.videoStarted = false;
	        this.hasMoreLocal = true;
	        this.refreshState = AutoRefreshListView.State.RESET;
	        this.init(context);
	    }

	    private void handleMove( MotionEvent event) {
	        this.checkPullStart(event);
	        if(this.pullingDown) {
	            // Half the downward drag becomes top padding. Starting at y=100, a move to y=260
	            // gives (160)/2 = 80 px. A move to y=50 clamps to 0.
	            int padding = Math.max((int)(event.getY() - (float)this.touchStartY), 0) / 2;
	            this.headerView.setPadding(0, padding, 0, 0);
	        }

	    }

	    public void addOnScrollListener( OnScrollListener listener) {
	        this.scrollListeners.add(listener);
	    }

	    private void inflateHeader( Context context) {
	        this.headerView = (ViewGroup)View.inflate(context, R.layout.im_message_list_header_layout, (ViewGroup)null);
	        this.initHeaderViews();
	        // The header is added as non-selectable. Having a header makes ListView wrap the
	        // adapter in a HeaderViewListAdapter, and addIntroHeader relies on that wrapper.
	        this.addHeaderView(this.headerView, (Object)null, false);
	    }

	   
	    private void addVideoHeader() {
	        // The video bubble goes right of the small avatar and below the tip view.
	        // RelativeLayout resolves these id rules at layout time, so the avatar can be added
	        // after the view that refers to it.
	        this.videoView = new ImVideoView(this.getContext());
	        // Any youpiao info stored earlier is applied here, so setUserYoupiaoInfo may be called
	        // before or after the header exists.
	        if(this.youpiaoInfo != null) {
	            this.videoView.setUserYoupiaoInfo(this.youpiaoInfo);
	        }

	        this.videoView.setId(R.id.im_header_videoview);
	        this.videoView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
	        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	        videoParams.addRule(RelativeLayout.RIGHT_OF, R.id.im_header_imageview);
	        videoParams.addRule(RelativeLayout.BELOW, R.id.im_header_tip);
	        videoParams.setMargins(0, DensityUtils.dp2px(5.0F), DensityUtils.dp2px(48.0F), 0);
	        this.headerContainer.addView(this.videoView, videoParams);
	        this.headerSmall = new HeaderSmallView(this.getContext());
	        this.headerSmall.setId(R.id.im_header_imageview);
	        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(42.0F), DensityUtils.dp2px(54.0F));
	        headerParams.setMargins(DensityUtils.dp2px(4.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(4.0F), 0);
	        headerParams.addRule(RelativeLayout.BELOW, R.id.im_header_tip);
	        this.headerContainer.addView(this.headerSmall, headerParams);
	        if(this.userInfo != null) {
	            this.headerSmall.setHeaderImage(this.userInfo.getHeader());
	            this.headerSmall.setHeaderBorder(this.userInfo.getU_ext());
	            this.headerSmall.setHeaderWear(this.userInfo.getWear_gift_info());
	        }

	        this.headerSmall.setOnClickListener(new NicknameClickListener(this));
	    }

	    void pushMessageToMe( String userId,  String intro) {
	        // Null or empty introductions are ignored.
	        if(intro != null && intro.length() > 0) {
	            this.addIntroHeader(userId, intro);
	        }

	    }

	    // With messages present the introduction goes into the header; otherwise it is shown as an incoming text message.
	    private void addIntroHeader( String userId,  String intro) {
	        // The list adapter must be a HeaderViewListAdapter that wraps a ChatMessageAdapter.
	        // Any other adapter makes these casts throw ClassCastException.
	        ChatMessageAdapter adapter = (ChatMessageAdapter)((HeaderViewListAdapter)this.getAdapter()).getWrappedAdapter();
	        if(adapter.getCount() > 0) {
	            View introView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_introduction_text, null);
	            ((TextView)introView.findViewById(R.id.tv_intro)).setText(intro);
	            introView.setId(R.id.im_header_intro);
	            RelativeLayout.LayoutParams introParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	            introParams.addRule(RelativeLayout.RIGHT_OF, R.id.im_header_intro_header);
	            // The intro text and its avatar sit below the video header when one was built, and
	            // directly below the tip otherwise.
	            if(this.videoView != null) {
	                introParams.addRule(RelativeLayout.BELOW, R.id.im_header_videoview);
	            } else {
	                introParams.addRule(RelativeLayout.BELOW, R.id.im_header_tip);
	            }

	            introParams.setMargins(0, DensityUtils.dp2px(5.0F), DensityUtils.dp2px(48.0F), 0);
	            this.headerContainer.addView(introView, introParams);
	            this.introSmall = new HeaderSmallView(this.getContext());
	            this.introSmall.setId(R.id.im_header_intro_header);
	            RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(42.0F), DensityUtils.dp2px(54.0F));
	            headerParams.setMargins(DensityUtils.dp2px(4.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(4.0F), 0);
	            if(this.videoView != null) {
	                headerParams.addRule(RelativeLayout.BELOW, R.id.im_header_videoview);
	            } else {
	                headerParams.addRule(RelativeLayout.BELOW, R.id.im_header_tip);
	            }

	            this.headerContainer.addView(this.introSmall, headerParams);
	            if(this.userInfo != null) {
	                this.introSmall.setHeaderImage(this.userInfo.getHeader());
	                this.introSmall.setHeaderBorder(this.userInfo.getU_ext());
	                this.introSmall.setHeaderWear(this.userInfo.getWear_gift_info());
	            }

	            this.introSmall.setOnClickListener(new NicknameClickListener(this));
	        } else {
	            // Builds a received private text message from userId, with message id 1 and
	            // current times. It is appended as a UIMessage and the list is refreshed.
	            TextMessage textMessage = TextMessage.obtain(intro);
	            Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, textMessage);
	            message.setMessageId(1);
	            message.setUId(userId);
	            message.setSentTime(System.currentTimeMillis());
	            message.setReceivedTime(System.currentTimeMillis());
	            message.setReceivedStatus(new Message.ReceivedStatus(1));
	            adapter.add(UIMessage.obtain(message));
	            adapter.notifyDataSetChanged();
	        }

	    }

	    void showNvVideoLayout( Activity activity) {
	        // Does nothing until meiNvVideo holds a non-empty video. Only the first qualifying
	        // call builds and binds the video header.
	        if(this.meiNvVideo != null && !TextUtils.isEmpty( this.meiNvVideo.getVideo()) && !this.videoStarted) {
	            this.videoStarted = true;
	            this.addVideoHeader();
	            this.videoView.bindVideo(this.meiNvVideo.getVideo(), this.meiNvVideo.getImg(), activity);
	        }

	    }

	    public void setUserInfo(HongyanImUserInfo info) {
	        this.userInfo = info;
	        // Once the video avatar exists, info must be non-null because its fields are read
	        // here. Before that point, addVideoHeader applies the stored info instead.
	        if(this.headerSmall != null) {
	            this.headerSmall.setHeaderImage(this.userInfo.getHeader());
	            this.headerSmall.setHeaderBorder(this.userInfo.getU_ext());
	            this.headerSmall.setHeaderWear(this.userInfo.getWear_gift_info());
	        }

	    }

	    public ImAutoRefreshListView(Context context,  AttributeSet attrs) {
	        super(context, attrs);
	        this.refreshMode = AutoRefreshListView.Mode.START;
	        this.mode = AutoRefreshListView.Mode.START;
	        this.canRefreshStart = true;
	        this.canRefreshEnd = true;
	        this.scrollListeners = new ArrayList();
	        this.measuring = true;
	        this.pullingDown = false;
	        this.touchStartY = 0;
	        this.videoStarted = false;
	        this.hasMoreLocal = true;
	        this.refreshState = AutoRefreshListView.State.RESET;
	        this.init(context);
	    }

	    public void releaseVideo() {
	        if(this.videoView != null) {
	            this.videoView.release();
	        }

	    }

	    public void requestYoupiaoInfo( HongyanImUserInfo info, Activity activity) {
	        this.userInfo = info;
	        // Runs only while no video is loaded and the account role is 0. The request is created
	        // once, bound to the first activity passed. It is posted again only when not already
	        // loading, so repeated calls do not stack requests.
	        if(this.meiNvVideo == null) {
	            int role = AccountManager.getInstance().getAccountInfo().getRole();
	            if(role == 0) {
	                if(this.youpiaoTask == null) {
	                    this.youpiaoTask = new com.zenvidor.hongyan.android.function.message.request.BeautySelfIntroductionRequest(info.getUserId(), new VideoLoadCallback(this,activity));
	                }

	                if(!this.youpiaoTask.isLoading()) {
	                    this.youpiaoTask.post();
	                }
	            }

	        }
	    }

	    public ImAutoRefreshListView(Context context,  AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        this.refreshMode = AutoRefreshListView.Mode.START;
	        this.mode = AutoRefreshListView.Mode.START;
	        this.canRefreshStart = true;
	        this.canRefreshEnd = true;
	        this.scrollListeners = new ArrayList();
	        this.measuring = true;
	        this.pullingDown = false;
	        this.touchStartY = 0;
	        this.videoStarted = false;
	        this.hasMoreLocal = true;
	        this.refreshState = AutoRefreshListView.State.RESET;
	        this.init(context);
	    }

	    public void onRefresh(boolean fromStart) {
	        if(this.refreshListener != null) {
	            // This reads the visible child at index getHeaderViewsCount() and saves its top
	            // before the refresh changes the list.
	            View firstChild = this.getChildAt(this.getHeaderViewsCount());
	            if(firstChild != null) {
	                this.firstChildTop = firstChild.getTop();
	            }

	            // A start request blocked by canRefreshStart or by mode END falls through to the
	            // end branch when that branch is allowed. If neither branch applies, no listener
	            // is called and the state is left unchanged.
	            if(fromStart && this.canRefreshStart && this.mode != AutoRefreshListView.Mode.END) {
	                this.refreshMode = AutoRefreshListView.Mode.START;
	                this.refreshState = AutoRefreshListView.State.REFRESHING;
	                this.refreshListener.onRefreshFromStart();
	            } else if(this.canRefreshEnd && this.mode != AutoRefreshListView.Mode.START) {
	                this.refreshMode = AutoRefreshListView.Mode.END;
	                this.refreshState = AutoRefreshListView.State.REFRESHING;
	                this.refreshListener.onRefreshFromEnd();
	            }

	            this.updateHeaderVisibility();
	        }
	    }

	    public void startRefresh(AutoRefreshListView.Mode refreshMode) {
	        // Marks a refresh as running without calling the listener. finishRefresh or
	        // onLoadComplete returns the state to RESET.
	        this.refreshState = AutoRefreshListView.State.REFRESHING;
	        this.refreshMode = refreshMode;
	    }

	    public void onLoadComplete(int count, int requestCount, boolean success) {
	        this.finishRefresh(count, requestCount, success);
	    }

	    public void removeScrollListener(OnScrollListener listener) {
	        this.removeOnScrollListener(listener);
	    }

	    public void finishRefresh(int count, int requestCount, boolean success) {
	        this.refreshState = AutoRefreshListView.State.RESET;
	        this.updateRefreshFlags(count, requestCount);
	    }

	    private void updateRefreshFlags(int count, int requestCount) {
	        boolean canRefresh = true;
	        if(this.refreshMode == AutoRefreshListView.Mode.START) {
	            // When extra rows remain besides the loaded ones, any non-empty load keeps start
	            // refresh on. When the list holds only the loaded rows, a full page keeps it on.
	            // For example, requestCount 20 with 20 returned stays true, while 12 returned sets
	            // it false.
	            if(this.getCount() != this.getHeaderViewsCount() + count + this.getFooterViewsCount()) {
	                this.canRefreshStart = count > 0;
	            } else if(count == requestCount) {
	                this.canRefreshStart = canRefresh;
	            } else {
	                this.canRefreshStart = false;
	            }
	        } else {
	            // A load from the end disables further end refreshes only when it returns no rows.
	            this.canRefreshEnd = count > 0;
	        }

	        this.updateHeaderVisibility();
	    }

	    private void checkPullStart(MotionEvent event) {
	        int firstVisiblePosition = this.getFirstVisiblePosition();
	        // Arms the stretch only when nothing more loads from the start, the first visible
	        // position is at or above the header count, and no drag is tracked yet. Both
	        // ACTION_DOWN and ACTION_MOVE try this, so a drag that reaches the top mid-gesture
	        // still arms.
	        if(!this.canRefreshStart && firstVisiblePosition <= this.getHeaderViewsCount() && !this.pullingDown) {
	            this.pullingDown = true;
	            this.touchStartY = (int)event.getY();
	        }

	    }

	    private boolean handleTouch( MotionEvent event) {
	        switch(event.getAction()) {
	            // UP and CANCEL both remove the pull padding.
	            case MotionEvent.ACTION_DOWN:
	                this.checkPullStart(event);
	                break;
	            case MotionEvent.ACTION_UP:
	                this.resetHeaderPadding();
	                break;
	            case MotionEvent.ACTION_MOVE:
	                this.handleMove(event);
	                break;
	            case MotionEvent.ACTION_CANCEL:
	                this.resetHeaderPadding();
	        }

	        // The event is always passed on to ListView, so normal scrolling continues alongside
	        // the header stretch.
	        return super.onTouchEvent(event);
	    }
}
