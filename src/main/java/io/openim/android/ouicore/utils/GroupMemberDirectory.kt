/*
 * Loads a group's members, first through the OpenIM SDK and, when that fails and the login has an
 * IM token, through the server's HTTP group API. Load pages through the member list, merges pages
 * by userID and checks their counts, switching to HTTP once when they don't add up. SDKReply wraps
 * each SDK call so that at most one result reaches the caller, on the main thread, with a 5-second
 * timeout. Each path captures the login certificate at the start and, if it has changed by
 * identity, drops or fails the result. loadManagers narrows the result to managers that include
 * role level 100, and loadSelf narrows it to the caller's own record.
 */
package io.openim.android.ouicore.utils

import android.os.Looper
import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.entity.LoginCertificate
import io.openim.android.ouicore.net.bage.GsonHel
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.GroupMembersInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.function.BooleanSupplier
import java.util.function.Consumer
import kotlin.math.min

object GroupMemberDirectory {
    /**
     * Used as a limit meaning no cap; Load then uses pages of min(Int.MAX_VALUE, 200) = 200.
     */
    const val ALL: Int = Int.MAX_VALUE

    /**
     * Code reported for every locally detected failure, always with an empty message.
     */
    private const val LOAD_FAILED = 1001
    private const val PAGE_SIZE = 200
    /**
     * Redirects are not followed, and each whole call, including reading the body, is limited to 8
     * seconds.
     */
    private val HTTP = OkHttpClient.Builder()
        .followRedirects(false)
        .callTimeout(8, TimeUnit.SECONDS)
        .build()

    /**
     * Drops null entries, entries with an empty userID, entries from another group and entries
     * that GroupProfileAccess.isManager rejects. A null list yields an empty result.
     */
    private fun managersOnly(
        members: List<GroupMembersInfo>?,
        groupID: String?
    ): MutableList<GroupMembersInfo> {
        val managers = ArrayList<GroupMembersInfo>()
        for (member in members ?: emptyList()) {
            if (member != null && !TextUtils.isEmpty(member.userID) && isMemberOf(
                    member,
                    groupID
                ) && GroupProfileAccess.isManager(member.roleLevel)
            ) {
                managers.add(member)
            }
        }
        // Highest role level first
        managers.sortWith(Comparator { o1, o2 -> Integer.compare(o2.roleLevel, o1.roleLevel) })
        return managers
    }

    /**
     * Runs with no first-page callback and an always-true active check, so the load can't be
     * stopped.
     */
    @JvmStatic
    fun load(
        groupID: String?,
        pageSize: Int,
        reply: OnBase<MutableList<GroupMembersInfo>>
    ) {
        load(groupID, pageSize, null, reply)
    }

    /**
     * firstPage receives a copy of the members merged so far, at most once, and only when a
     * further page will be requested.
     */
    @JvmStatic
    fun load(
        groupID: String?,
        pageSize: Int,
        firstPage: Consumer<MutableList<GroupMembersInfo>>?,
        reply: OnBase<MutableList<GroupMembersInfo>>
    ) {
        startLoad(groupID, pageSize, firstPage, BooleanSupplier { true }, reply)
    }

    /**
     * Loads the whole list. active is checked before each page and each result; once it is false
     * the load stops and reply is never called.
     */
    @JvmStatic
    fun loadWhileActive(
        groupID: String?,
        active: BooleanSupplier,
        reply: OnBase<MutableList<GroupMembersInfo>>
    ) {
        startLoad(groupID, ALL, null, active, reply)
    }

    private fun startLoad(
        groupID: String?,
        pageSize: Int,
        firstPage: Consumer<MutableList<GroupMembersInfo>>?,
        active: BooleanSupplier,
        reply: OnBase<MutableList<GroupMembersInfo>>
    ) {
        // Invalid input fails synchronously on the calling thread, before any SDK or HTTP call.
        if (TextUtils.isEmpty(groupID) || pageSize <= 0) {
            reply.onError(LOAD_FAILED, "")
            return
        }
        // Each call gets its own Load, so merged members are never shared between loads.
        Load(groupID, pageSize, firstPage, active, reply).nextPage(0)
    }

    @JvmStatic
    fun loadManagers(
        groupID: String?,
        reply: OnBase<MutableList<GroupMembersInfo>>
    ) {
        // The certificate is compared with !== later, so a new certificate object counts as a
        // changed login even if its fields are equal. Results for a changed login are dropped
        // without a reply.
        val account = BaseApp.inst().loginCertificate
        val mayReply = SDKReply(object : OnBase<MutableList<GroupMembersInfo>> {
            override fun onError(code: Int, error: String?) {
                if (BaseApp.inst().loginCertificate !== account) return
                // Without a token the HTTP fallback can't authenticate, so the SDK error is passed
                // on.
                if (account == null || TextUtils.isEmpty(account.imToken)) {
                    reply.onError(code, error)
                    return
                }
                // Fall back to the server API
                val load = Load(groupID, ALL, null, BooleanSupplier { true }, object : OnBase<MutableList<GroupMembersInfo>> {
                    override fun onError(httpCode: Int, httpError: String?) {
                        reply.onError(httpCode, httpError)
                    }

                    override fun onSuccess(members: MutableList<GroupMembersInfo>?) {
                        val managers = managersOnly(members, groupID)
                        // The list is sorted high to low, so this requires the highest level
                        // present to be exactly 100.
                        if (managers.isEmpty() || managers[0].roleLevel != 100) {
                            reply.onError(LOAD_FAILED, "")
                        } else {
                            reply.onSuccess(managers)
                        }
                    }
                })
                // Set before the first page so the request goes over HTTP. Because remote is
                // already true, Load.fail won't attempt another fallback.
                load.remote = true
                load.nextPage(0)
            }

            override fun onSuccess(members: MutableList<GroupMembersInfo>?) {
                if (BaseApp.inst().loginCertificate !== account) return
                val managers = managersOnly(members, groupID)
                // The SDK result counts only if some manager has level 100. Otherwise it goes to
                // onError, which starts the HTTP fallback.
                for (member in managers) {
                    if (member.roleLevel == 100) {
                        reply.onSuccess(managers)
                        return
                    }
                }
                onError(LOAD_FAILED, "")
            }
        })
        // Passing the reply through SDKReply makes 5 seconds of silence count as an error, which
        // also leads to the fallback.
        OpenIMClient.getInstance().groupManager.getGroupMemberOwnerAndAdmin(mayReply, groupID)
    }

    @JvmStatic
    fun loadSelf(
        groupID: String?,
        userID: String?,
        reply: OnBase<MutableList<GroupMembersInfo>>
    ) {
        val account = BaseApp.inst().loginCertificate
        // Invalid input, or a userID other than the logged-in user's, returns without calling
        // reply at all.
        if (account == null ||
            TextUtils.isEmpty(groupID) ||
            TextUtils.isEmpty(userID) ||
            userID != account.userID
        ) {
            return
        }
        val mayReply = SDKReply(object : OnBase<MutableList<GroupMembersInfo>> {
            override fun onError(code: Int, error: String?) {
                if (BaseApp.inst().loginCertificate !== account) return
                if (TextUtils.isEmpty(account.imToken)) {
                    reply.onError(code, error)
                    return
                }
                // Sends {"groupID": groupID, "userIDs": [userID]}.
                val request = JsonObject().apply {
                    addProperty("groupID", groupID)
                    add("userIDs", com.google.gson.JsonArray().apply { add(userID) })
                }
                post(account, "get_group_members_info", request, object : OnBase<MemberPage> {
                    override fun onError(httpCode: Int, httpError: String?) {
                        reply.onError(httpCode, httpError)
                    }

                    override fun onSuccess(page: MemberPage?) {
                        // Members decoded from the response are passed on without the userID or
                        // group check used on the SDK path. A response without "members" gives an
                        // empty list.
                        reply.onSuccess(page!!.members)
                    }
                })
            }

            override fun onSuccess(members: MutableList<GroupMembersInfo>?) {
                if (BaseApp.inst().loginCertificate !== account) return
                // The first entry that matches on userID and group wins. Entries with an empty
                // groupID are accepted through isMemberOf.
                for (member in members ?: emptyList()) {
                    if (member != null && userID == member.userID && isMemberOf(member, groupID)) {
                        reply.onSuccess(Collections.singletonList(member))
                        return
                    }
                }
                // No matching record is treated like an SDK failure, so the HTTP lookup runs next.
                onError(LOAD_FAILED, "")
            }
        })
        OpenIMClient.getInstance().groupManager.getGroupMembersInfo(
            mayReply,
            groupID,
            Collections.singletonList(userID)
        )
    }

    /**
     * A missing or non-array "members" gives an empty list, not an error. Each item is serialized
     * again and parsed by GsonHel, and a parse failure throws into the catch blocks in post.
     */
    private fun decodeMembers(json: JsonObject): MutableList<GroupMembersInfo> {
        val members = ArrayList<GroupMembersInfo>()
        if (json.has("members") && json["members"].isJsonArray) {
            for (item in json.getAsJsonArray("members")) {
                members.add(GsonHel.fromJson(item.toString(), GroupMembersInfo::class.java))
            }
        }
        return members
    }

    private fun onMain(run: Runnable) {
        // On the main thread the action runs at once; from any other thread it is posted to
        // Common.UIHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run()
        } else {
            Common.UIHandler.post(run)
        }
    }

    /**
     * Delivers the first SDK result on the main thread; reports a failure if none arrives within 5 seconds.
     */
    class SDKReply(
        private val reply: OnBase<MutableList<GroupMembersInfo>>
    ) : OnBase<MutableList<GroupMembersInfo>>, Runnable {
        /**
         * Set on the first result, so duplicate SDK callbacks and a timeout that comes after a
         * real result are ignored.
         */
        private var finished = false

        init {
            // The timer starts at construction, so each SDKReply is created just before its SDK
            // call.
            Common.UIHandler.postDelayed(this, 5000)
        }

        override fun onSuccess(members: MutableList<GroupMembersInfo>?) {
            finish(Runnable { reply.onSuccess(members) })
        }

        override fun onError(error: Int, text: String?) {
            finish(Runnable { reply.onError(error, text) })
        }

        /**
         * A timeout reaches the caller as LOAD_FAILED with an empty message.
         */
        override fun run() {
            onError(LOAD_FAILED, "")
        }

        private fun finish(action: Runnable) {
            onMain(Runnable {
                if (finished) return@Runnable
                finished = true
                // Cancels the pending timeout once a real result arrives.
                Common.UIHandler.removeCallbacks(this)
                action.run()
            })
        }
    }

    private fun isMemberOf(
        member: GroupMembersInfo,
        groupID: String?
    ): Boolean = TextUtils.isEmpty(member.groupID) || groupID == member.groupID

    private fun post(
        account: LoginCertificate,
        operation: String,
        body: JsonObject,
        reply: OnBase<MemberPage>
    ) {
        // Joins the base and the path with exactly one slash: "A" and "A/" both become "A/group/"
        // plus the operation.
        val url = Constants.getImApiUrl().let { api ->
            api + (if (api.endsWith("/")) "" else "/") + "group/" + operation
        }
        // Authenticates with the certificate's IM token. Each request gets a new random
        // operationID.
        val request = Request.Builder()
            .url(url)
            .header("token", account.imToken)
            .header("operationID", UUID.randomUUID().toString())
            .method("POST", body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // The call runs asynchronously on OkHttp's threads. Every outcome is posted to
        // Common.UIHandler before reaching reply.
        HTTP.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, exception: IOException) {
                deliverError(reply, LOAD_FAILED, "")
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        val byteBody = it.body
                        // A non-2xx status or a missing body is reported as LOAD_FAILED, without
                        // reading the body.
                        if (!it.isSuccessful || byteBody == null) {
                            deliverError(reply, LOAD_FAILED, "")
                            return
                        }
                        val root = JsonParser.parseString(byteBody.string()).asJsonObject
                        // If the root isn't an object or errCode is missing, this throws a
                        // RuntimeException, which the catch below reports as LOAD_FAILED.
                        val code = root["errCode"].asInt
                        if (code != 0) {
                            deliverError(
                                reply,
                                code,
                                if (root.has("errMsg")) root["errMsg"].asString else ""
                            )
                            return
                        }
                        // A missing or non-object "data" becomes an empty object, giving no
                        // members and a null total.
                        val data = if (root.has("data") && root["data"].isJsonObject) {
                            root.getAsJsonObject("data")
                        } else {
                            JsonObject()
                        }
                        val page = MemberPage(data)
                        // The page is parsed on the network thread; only delivery, with its login
                        // check, runs on the main thread.
                        Common.UIHandler.post { deliverPage(account, reply, page) }
                    }
                } catch (ignored: IOException) {
                    // Covers failures while reading the body; the RuntimeException catch covers
                    // malformed JSON.
                    deliverError(reply, LOAD_FAILED, "")
                } catch (ignored: RuntimeException) {
                    deliverError(reply, LOAD_FAILED, "")
                }
            }
        })
    }

    /**
     * Checks the login again after the request, so a login that changed during the call gets the
     * fixed message instead of the data.
     */
    private fun deliverPage(account: LoginCertificate, reply: OnBase<MemberPage>, page: MemberPage) {
        if (BaseApp.inst().loginCertificate === account) {
            reply.onSuccess(page)
        } else {
            reply.onError(LOAD_FAILED, "\u767b\u5f55\u72b6\u6001\u5df2\u53d8\u5316\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165\u7fa4\u804a")
        }
    }

    private fun deliverError(
        reply: OnBase<MemberPage>,
        code: Int,
        error: String?
    ) {
        // Always posts, even when already on the main thread, unlike onMain.
        Common.UIHandler.post { reply.onError(code, error) }
    }

    /**
     * One paged load. A LinkedHashMap keyed by userID merges the pages; a repeated userID replaces
     * the stored value but keeps its first position.
     */
    class Load(
        private val groupID: String?,
        private val limit: Int,
        private val firstPage: Consumer<MutableList<GroupMembersInfo>>?,
        private val active: BooleanSupplier,
        private val reply: OnBase<MutableList<GroupMembersInfo>>
    ) {
        private val account = BaseApp.inst().loginCertificate
        /**
         * For example, limit 50 gives pages of 50, and ALL gives pages of 200.
         */
        private val pageSize = min(limit, PAGE_SIZE)
        private val members = LinkedHashMap<String?, GroupMembersInfo>()
        /**
         * Internal so that loadManagers can start a load directly in HTTP mode.
         */
        internal var remote = false
        private var publishedFirstPage = false

        fun nextPage(offset: Int) {
            if (!checkAccount()) return
            if (remote) {
                val page = JsonObject().apply {
                    // Converts the offset to a 1-based page: offset 400 with pageSize 200 asks for
                    // page 3.
                    addProperty("pageNumber", offset / pageSize + 1)
                    addProperty("showNumber", pageSize)
                }
                val request = JsonObject().apply {
                    addProperty("groupID", groupID)
                    add("pagination", page)
                }
                post(account, "get_group_member_list", request, object : OnBase<MemberPage> {
                    override fun onError(code: Int, error: String?) {
                        fail(code, error)
                    }

                    override fun onSuccess(page: MemberPage?) {
                        accept(offset, page!!.members, page.total)
                    }
                })
            } else {
                val mayReply = SDKReply(object : OnBase<MutableList<GroupMembersInfo>> {
                    override fun onError(error: Int, text: String?) {
                        fail(error, text)
                    }

                    override fun onSuccess(members: MutableList<GroupMembersInfo>?) {
                        accept(offset, members ?: emptyList(), null)
                    }
                })
                // The offset and pageSize are passed straight to the SDK.
                OpenIMClient.getInstance().groupManager.getGroupMemberList(
                    mayReply,
                    groupID,
                    0,
                    offset,
                    pageSize
                )
            }
        }

        private fun checkAccount(): Boolean {
            // An inactive load stops silently. A changed login gets an error with a fixed message.
            if (!active.asBoolean) return false
            if (BaseApp.inst().loginCertificate === account) return true
            reply.onError(LOAD_FAILED, "\u767b\u5f55\u72b6\u6001\u5df2\u53d8\u5316\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165\u7fa4\u804a")
            return false
        }

        // Restarts the load through the server API once the SDK path fails
        private fun fail(error: Int, text: String?) {
            // The fallback happens only once, only from the SDK path and only when a token exists.
            // Clearing members stops SDK entries mixing with HTTP ones, and the HTTP load restarts
            // at offset 0.
            if (!checkAccount()) return
            if (!remote && account != null && !TextUtils.isEmpty(account.imToken)) {
                remote = true
                members.clear()
                nextPage(0)
                return
            }
            reply.onError(error, text)
        }

        private fun accept(offset: Int, values: List<GroupMembersInfo>, total: Int?) {
            if (!checkAccount()) return
            // Skips null entries, entries with an empty userID and entries from other groups;
            // duplicates collapse by userID.
            for (member in values) {
                if (member != null && !TextUtils.isEmpty(member.userID) && isMemberOf(
                        member,
                        groupID
                    )
                ) {
                    members[member.userID] = member
                }
            }
            // An empty first SDK page is treated as a failure when a token exists, so the server
            // is asked instead.
            if (offset == 0 && members.isEmpty() && !remote &&
                account != null && !TextUtils.isEmpty(account.imToken)
            ) {
                fail(LOAD_FAILED, "")
                return
            }
            // Each page must add only new members: at offset 200, a full page of 200 that includes
            // 5 already-seen IDs gives 395 ≠ 400 and fails. A short page below the server total
            // also fails: total 450 but only 440 merged.
            if (values.size + offset != members.size ||
                (total != null && values.size < pageSize && members.size < min(total, limit))
            ) {
                fail(LOAD_FAILED, "")
                return
            }
            // Continues while under the limit, the last page was full and any known total isn't
            // reached. With total 400, after the second page members reaches 400 and the load
            // stops.
            if (members.size < limit && values.size >= pageSize &&
                (total == null || members.size < total)
            ) {
                if (!publishedFirstPage && firstPage != null) {
                    publishedFirstPage = true
                    firstPage.accept(ArrayList(members.values))
                }
                nextPage(offset + pageSize)
            } else {
                val all = ArrayList(members.values)
                // Trims to the limit: with limit 250, pages are 200 and two full pages give 400,
                // which is cut to 250.
                reply.onSuccess(all.subList(0, min(all.size, limit)))
            }
        }
    }

    class MemberPage(json: JsonObject) {
        internal val members: MutableList<GroupMembersInfo> = decodeMembers(json)
        /**
         * A null total leaves accept to rely on page sizes alone.
         */
        internal val total: Int? = if (json.has("total")) json["total"].asInt else null
    }
}
