/*
 * Holds the home screen's tab, paging and click state, and turns request inputs into repository
 * calls. Loader methods such as getNews, loadListEvent, getNotification and saveImage only build
 * an input object and post it into a private MutableLiveData. The matching function properties
 * take an AppExecutors and switchMap that input onto the NewsRepo call, so a caller must observe
 * the returned LiveData to see any result. Click handlers fire SingleLiveEvents for the view to
 * react to. getCommercial is a separate suspend path that calls the repository directly.
 */
package com.ralrizo.home.vm

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.ralrizo.common.AppConstant
import com.ralrizo.common.Common
import com.ralrizo.common.CommonAppInterface
import com.ralrizo.common.NewAPI.AppExecutors
import com.ralrizo.common.NewAPI.BaseResponse
import com.ralrizo.common.NewAPI.Resource
import com.ralrizo.common.SingleLiveEvent
import com.ralrizo.common.TypeNews
import com.ralrizo.common.Utils
import com.ralrizo.common.apiconfig.RequestNoAuthen
import com.ralrizo.common.apiconfig.model.Home.ContentSaveImage
import com.ralrizo.common.apiconfig.model.Home.InputSaveImage
import com.ralrizo.common.apiconfig.model.Login.TokenInfo
import com.ralrizo.common.apiconfig.model.Notification.InputGetNotification
import com.ralrizo.common.apiconfig.model.Notification.ResponseNotification
import com.ralrizo.common.apiconfig.model.news.Commercial
import com.ralrizo.common.apiconfig.model.news.ContentNews
import com.ralrizo.common.apiconfig.model.news.GetEventResult
import com.ralrizo.common.apiconfig.model.news.InputGetEvent
import com.ralrizo.common.apiconfig.model.news.InputRequestNews
import com.ralrizo.common.apiconfig.model.news.InputRequestNewsDetails
import com.ralrizo.common.apiconfig.model.news.NewsDetails
import com.ralrizo.common.db.local.Member.MemberInfo
import com.ralrizo.common.db.local.Noti.NotiModel
import com.ralrizo.common.db.local.news.News
import com.ralrizo.common.db.repo.MemberRepository
import com.ralrizo.common.db.repo.NotiRepository
import com.ralrizo.common.call
import com.ralrizo.home.R
import com.ralrizo.home.View.CommercialPram
import com.ralrizo.home.View.HomeState
import com.ralrizo.home.repo.NewsRepo

class NewsVM : ViewModel() {
    /** UI States **/
    var promotionSelect = MutableLiveData<Boolean>().apply { postValue(true) }
    /**
     * Page index that getNews sends for the deal list. It is set to 0 through postValue, so its
     * value can still be null right after construction, which is why getNews falls back to 0.
     */
    val promotionPageIndex = MutableLiveData<Int>().apply { postValue(0) }
    val promotionPageCount = MutableLiveData<Int>().apply { postValue(0) }
    val homeListState = MutableLiveData<HomeState>().apply { postValue(HomeState.Promotion) }
    val refreshView = SingleLiveEvent<Unit>()

    /** Repository **/
    private val newsRepo: NewsRepo by lazy { NewsRepo() }
    private val notiRepo: NotiRepository by lazy { NotiRepository() }
    private val memberRepository: MemberRepository by lazy { MemberRepository() }
    /**
     * Read by loadListEvent as the event paging token. Like the other fields here it starts
     * through postValue, so its value may be null until the posted value is applied on the main
     * thread.
     */
    val pageToken = MutableLiveData<String>().apply { postValue("") }

    /** Button Click  **/
    val commercialClick = SingleLiveEvent<CommercialPram>()
    val getPointClick = SingleLiveEvent<Unit>()
    val redeemClick = SingleLiveEvent<Unit>()
    val gameClick = SingleLiveEvent<Unit>()
    val promotionClick = SingleLiveEvent<Unit>()
    val eventClick = SingleLiveEvent<Unit>()
    val inviteFriendClick = SingleLiveEvent<Unit>()
    val newDetailClick = SingleLiveEvent<News>()
    val isCaptureImage = MutableLiveData<Boolean>().apply { postValue(false) }

    fun onGetPointClick() {
        getPointClick.call()
    }

    fun onRedeemClick() {
        redeemClick.call()
    }

    fun onGameClick() {
        gameClick.call()
    }

    /**
     * onPromotionClick sets promotionSelect to true and onEventClick sets it to false, so the flag
     * records which of the two tabs was chosen last.
     */
    fun onPromotionClick() {
        promotionSelect.postValue(true)
        promotionClick.call()
    }

    fun onEventClick() {
        promotionSelect.postValue(false)
        eventClick.call()
    }

    fun onInviteFriendClick() {
        inviteFriendClick.call()
    }

    /** Room Data **/
    val listNotificationDB: LiveData<List<NotiModel>> = notiRepo.getNotiFromDB()


    /** Resource<T> Data **/
    private val inputGetNews = MutableLiveData<InputRequestNews>()
    private val inputGetListEvent = MutableLiveData<InputGetEvent>()
    private val inputGetNotification = MutableLiveData<InputGetNotification>()

    /**
     * Builds the notification request and posts it, which triggers notificatiList's switchMap.
     * When logged in, the member id and token come from memberInfo and are null if memberInfo or
     * its profile is null. Otherwise an empty member id and a new TokenInfo are sent.
     */
    fun getNotification(isLogin: Boolean, memberInfo: MemberInfo?) {
        val notification = InputGetNotification().apply {
            this.appName = Utils.getString(R.string.appName)
            this.language = Common.instaces.language
            if (isLogin) {
                this.memID = memberInfo?.profile?.memId
                this.tokenInfo = memberInfo?.token
            } else {
                this.memID = ""
                this.tokenInfo = TokenInfo()
            }
        }
        inputGetNotification.postValue(notification)
    }


    fun getNews() {
        val news = InputRequestNews().apply {
            this.newsCat = TypeNews.Deal.name
            this.pageSize = AppConstant.PAGE_SIZE
            // getNews does not advance promotionPageIndex, so a caller must change it before
            // calling again to request another page.
            this.pageIndex = promotionPageIndex.value ?: 0
            this.language = Common.instaces.language
            this.appName = Utils.getString(R.string.appName)
        }
        inputGetNews.postValue(news)
    }

    fun loadListEvent() {
        val event = InputGetEvent().apply {
            pageToken = this@NewsVM.pageToken.value
            numOfRows = AppConstant.PAGE_SIZE
        }
        inputGetListEvent.postValue(event)
    }

    /**
     * Returns true when Common holds a member. Otherwise it deletes the stored member, clears the
     * in-memory member and asks the app to show login before returning false, so a false result
     * already has login requested.
     */
    fun checkLogin(): Boolean {
        if (Common.instaces.memberInfo != null) return true
        else {
            memberRepository.deleteMember()
            Common.instaces.memberInfo = null
            CommonAppInterface.app.showLogin()
            return false
        }
    }

    /**
     * Posts a transaction image upload into inputSaveImage; saveImageResult performs the upload
     * only while it is observed.
     */
    fun saveImage(
        image64: String,
        memID: String,
        tokenInfo: TokenInfo
    ) {
        val image = InputSaveImage().apply {
            memId = memID
            type = InputSaveImage.TypeSaveImage.Transaction
            imageBase64 = image64
            this.tokenInfo = tokenInfo
            appName = Utils.getString(R.string.appName)
            language = Common.instaces.language
        }
        inputSaveImage.postValue(image)
    }


    /**
     * Unlike the overload above, this calls the repository right away with the given input and
     * does not feed notificatiList.
     */
    fun getNotification(
        inputGetNotification: InputGetNotification,
        appExecutors: AppExecutors
    ): LiveData<Resource<BaseResponse<List<ResponseNotification>>>> {
        return newsRepo.getNoti(appExecutors, inputGetNotification)
    }

    /**
     * Each call builds a new switchMap chain on inputGetNotification, so two observed chains each
     * call getNoti for every posted input. When getNoti returns null, the switchMap has no source
     * for that input and emits nothing until the next input arrives; otherwise the identity map
     * re-emits each Resource unchanged.
     */
    val notificatiList: ((AppExecutors) -> LiveData<Resource<BaseResponse<List<ResponseNotification>>>?>?) =
        { appEX ->
            Transformations.switchMap(inputGetNotification, Function { notification ->
                newsRepo.getNoti(appEX, notification)?.let { resultNoti ->
                    Transformations.map(resultNoti, Function { it })
                }
            })
        }

    /**
     * Direct detail fetch with no input LiveData; each call goes straight to
     * newsRepo.getNewsDetail.
     */
    fun getNewsDetails(
        appExecutors: AppExecutors,
        inputGetNewDetails: InputRequestNewsDetails
    ): LiveData<Resource<BaseResponse<NewsDetails>>> {
        return newsRepo.getNewsDetail(appExecutors, inputGetNewDetails)
    }

    /**
     * Follows inputGetNews, so every getNews call switches the observed source to a new request
     * for the page index read at that time. A null repository result leaves the output without a
     * source, as in notificatiList.
     */
    val newList: ((AppExecutors) -> LiveData<Resource<BaseResponse<ContentNews>>?>?) =
        { appEx ->
            Transformations.switchMap(
                inputGetNews,

                Function { news ->
                    newsRepo.getNews(appEx, news)?.let { resultNews ->
                        Transformations.map(resultNews, Function { it })
                    }
                }
            )
        }

    /**
     * Driven by loadListEvent(). The result is always non-null here, so each new input replaces
     * the previous source.
     */
    val listEvent: ((AppExecutors) -> LiveData<Resource<BaseResponse<GetEventResult>>?>?) =
        { appEx ->
            Transformations.switchMap(
                inputGetListEvent,

                Function { event ->
                    newsRepo.getListEvent(appEx, event).let { eventResult ->
                        Transformations.map(eventResult, Function { it })
                    }
                }
            )
        }

    /**
     * Declared after saveImage, but it is read only when saveImage runs or the saveImageResult
     * lambda is invoked, both after construction has finished.
     */
    private val inputSaveImage = MutableLiveData<InputSaveImage>()
    /**
     * Switches to a new upload for each image posted by saveImage; a null result from
     * sendImageToserver leaves the output without a source.
     */
    val saveImageResult: ((AppExecutors) -> LiveData<Resource<BaseResponse<ContentSaveImage>>>?) =
        { appEx ->
            Transformations.switchMap(inputSaveImage, Function { image ->
                newsRepo.sendImageToserver(appEx, image)?.let { result ->
                    Transformations.map(result, Function { it })
                }
            })
        }

    //    Coroutine
    suspend fun getCommercial(): List<Commercial>? {
        // Runs as a suspend call outside the LiveData inputs, with only language and app name in
        // the request. It returns the commercial content, or null when the repository gives no
        // response.
        val authen = RequestNoAuthen().apply {
            this.language = Common.instaces.language
            this.appName = Utils.getString(R.string.appName)
        }
        return newsRepo.getCommercial(authen)?.content
    }

}
