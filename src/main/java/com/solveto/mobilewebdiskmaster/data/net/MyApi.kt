/*
 * Declares the disk server's endpoints for Retrofit; each method suspends and returns the
 * HttpOuterResult envelope. GET calls carry their arguments as query parameters, and every POST
 * sends form fields except doCheckUploadFile, which puts the file list in a Gson JSON body and the
 * rest in the query. A List passed to @Field becomes one repeated field per element, so an empty
 * list sends no field of that name. All return types but getCollectFile's are nullable.
 * @JvmSuppressWildcards keeps List<UploadFileBean> free of the wildcard Kotlin would add, which
 * Retrofit rejects in parameter types.
 */
package com.solveto.mobilewebdiskmaster.data.net

import com.solveto.mobilewebdiskmaster.data.bean.FileListRes
import com.solveto.mobilewebdiskmaster.data.bean.HomeFileListBean
import com.solveto.mobilewebdiskmaster.data.bean.TokenResponse
import com.solveto.mobilewebdiskmaster.data.bean.UploadFileBean
import com.solveto.mobilewebdiskmaster.data.bean.UploadFileRes
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The disk server's API. Sort arguments: nameSort "asc" A-Z / "desc" Z-A; timeSorts "asc" newest
 * first / "desc" oldest first; sizeSort "asc" largest first / "desc" smallest first; "" = unset.
 * pageNum (from 1) and pageSize page the list they come with.
 */
@JvmSuppressWildcards
interface MyApi {

    /**
     * Paths have no leading slash, so Retrofit resolves them under the path of
     * AppSettings.baseUrl, which must end in /. A base ending in /disk/ sends this call to
     * .../disk/api/oss/token, while a path starting with / would drop the /disk part. Retrofit
     * checks the trailing slash when ApiFactory builds the API, so a base without it fails there
     * rather than at a call. This call takes no user id or sort fields; data is null when the
     * reply has none, and each TokenResponse field is null when the reply omits it.
     */
    @GET("api/oss/token")
    suspend fun getOssToken(): HttpOuterResult<TokenResponse>?

    @POST("api/file/checkUpload")
    suspend fun doCheckUploadFile(
        @Query("userId") userId: String, @Query("filePath") filePath: String, @Body fileBean: List<UploadFileBean>,
        @Query("nameSort") nameSort: String, @Query("timeSorts") timeSorts: String, @Query("sizeSort") sizeSort: String,
        @Query("pageNum") pageNum: String, @Query("pageSize") pageSize: String
    ): HttpOuterResult<UploadFileRes>?

    @FormUrlEncoded
    @POST("api/collect/add")
    suspend fun doCollectFile(@Field("fileId") fileId: String, @Field("userId") userId: String): HttpOuterResult<Boolean>?

    @FormUrlEncoded
    @POST("api/collect/remove")
    suspend fun doUnCollectFile(@Field("fileId") fileId: String, @Field("userId") userId: String): HttpOuterResult<Boolean>?

    @GET("api/collect/list")
    suspend fun getCollectFile(
        @Query("userId") userId: String,
        @Query("nameSort") nameSort: String, @Query("timeSorts") timeSorts: String, @Query("sizeSort") sizeSort: String
    ): HttpOuterResult<MutableList<HomeFileListBean>>

    /**
     * All eight arguments are non-null strings, so Retrofit sends each one even when empty. With
     * folderName Photos, parentFolderId 12, userId 7, the three sorts empty, pageNum 1 and
     * pageSize 20, the form body is
     * folderName=Photos&parentFolderId=12&userId=7&nameSort=&timeSorts=&sizeSort=&pageNum=1&pageSize=20.
     * Names outside ASCII are percent-encoded as UTF-8. Page values must be turned into text
     * before the call. The rename and remove calls take the same sort and page fields after their
     * own arguments, and the data of this reply is parsed as a HomeFileListBean.
     */
    @FormUrlEncoded
    @POST("api/folder/make")
    suspend fun doMakeFileDir(
        @Field("folderName") folderName: String, @Field("parentFolderId") parentFolderId: String, @Field("userId") userId: String,
        @Field("nameSort") nameSort: String, @Field("timeSorts") timeSorts: String, @Field("sizeSort") sizeSort: String,
        @Field("pageNum") pageNum: String, @Field("pageSize") pageSize: String
    ): HttpOuterResult<HomeFileListBean>?

    @FormUrlEncoded
    @POST("api/file/remove")
    suspend fun doRemoveFile(
        @Field("userId") userId: String, @Field("fileIds") fileIds: List<String>,
        @Field("nameSort") nameSort: String, @Field("timeSorts") timeSorts: String, @Field("sizeSort") sizeSort: String,
        @Field("pageNum") pageNum: String, @Field("pageSize") pageSize: String
    ): HttpOuterResult<Boolean>?

    @FormUrlEncoded
    @POST("api/folder/remove")
    suspend fun doRemoveFolder(
        @Field("userId") userId: String, @Field("folderIds") folderIds: List<String>,
        @Field("nameSort") nameSort: String, @Field("timeSorts") timeSorts: String, @Field("sizeSort") sizeSort: String,
        @Field("pageNum") pageNum: String, @Field("pageSize") pageSize: String
    ): HttpOuterResult<Boolean>?

    @FormUrlEncoded
    @POST("api/file/rename")
    suspend fun doRenameFile(
        @Field("fileId") fileId: String, @Field("fileName") fileName: String, @Field("userId") userId: String,
        @Field("nameSort") nameSort: String, @Field("timeSorts") timeSorts: String, @Field("sizeSort") sizeSort: String,
        @Field("pageNum") pageNum: String, @Field("pageSize") pageSize: String
    ): HttpOuterResult<HomeFileListBean>?

    @FormUrlEncoded
    @POST("api/folder/rename")
    suspend fun doRenameFolder(
        @Field("folderId") folderId: String, @Field("folderName") folderName: String, @Field("userId") userId: String,
        @Field("nameSort") nameSort: String, @Field("timeSorts") timeSorts: String, @Field("sizeSort") sizeSort: String,
        @Field("pageNum") pageNum: String, @Field("pageSize") pageSize: String
    ): HttpOuterResult<HomeFileListBean>?

    /** The folder itself, with its sub-folders in children and its files in appNetFiles. */
    @GET("api/folder/children")
    suspend fun getCurrentFileList(
        @Query("folderId") folderId: String,
        @Query("nameSort") nameSort: String, @Query("timeSorts") timeSorts: String, @Query("sizeSort") sizeSort: String
    ): HttpOuterResult<HomeFileListBean>?

    /** The root folder's sub-folders, then its files. */
    @GET("api/file/my")
    suspend fun getMyFileList(
        @Query("userId") userId: String,
        @Query("nameSort") nameSort: String, @Query("timeSorts") timeSorts: String, @Query("sizeSort") sizeSort: String
    ): HttpOuterResult<List<HomeFileListBean>>?

    /** fileType "1" document, "2" image, "3" video, "4" audio, "5" other. */
    @GET("api/file/byType")
    suspend fun getFileListByType(
        @Query("fileType") fileType: String, @Query("userId") userId: String,
        @Query("nameSort") nameSort: String, @Query("timeSorts") timeSorts: String, @Query("sizeSort") sizeSort: String,
        @Query("pageNum") pageNum: String, @Query("pageSize") pageSize: String
    ): HttpOuterResult<FileListRes>?

    @GET("api/file/recentUpload")
    suspend fun getRecentUploadList(
        @Query("userId") userId: String,
        @Query("nameSort") nameSort: String, @Query("timeSorts") timeSorts: String, @Query("sizeSort") sizeSort: String
    ): HttpOuterResult<List<HomeFileListBean>>?

    @GET("api/file/recentScan")
    suspend fun getRecentScanList(
        @Query("userId") userId: String,
        @Query("nameSort") nameSort: String, @Query("timeSorts") timeSorts: String, @Query("sizeSort") sizeSort: String
    ): HttpOuterResult<List<HomeFileListBean>>?

    /** Files and folders whose name holds fileName; the word goes into the search history. */
    @GET("api/search")
    suspend fun searchFile(
        @Query("userId") userId: String, @Query("fileName") fileName: String,
        @Query("nameSort") nameSort: String, @Query("timeSorts") timeSorts: String, @Query("sizeSort") sizeSort: String
    ): HttpOuterResult<List<HomeFileListBean>>?

    /** The searched words, newest first. */
    @GET("api/search/history")
    suspend fun getSearchHistory(@Query("userId") userId: String): HttpOuterResult<List<String>>?

    @FormUrlEncoded
    @POST("api/search/history/delete")
    suspend fun deleteSearchHistory(@Field("userId") userId: String): HttpOuterResult<Boolean>?

    @FormUrlEncoded
    @POST("api/file/move")
    suspend fun doMoveFile(
        @Field("fileId") fileId: String, @Field("targetFolderId") targetFolderId: String, @Field("userId") userId: String
    ): HttpOuterResult<Boolean>?

    @FormUrlEncoded
    @POST("api/folder/move")
    suspend fun doMoveFolder(
        @Field("folderId") folderId: String, @Field("targetFolderId") targetFolderId: String, @Field("userId") userId: String
    ): HttpOuterResult<Boolean>?

    @FormUrlEncoded
    @POST("api/file/copy")
    suspend fun doCopyFile(
        @Field("fileId") fileId: String, @Field("targetFolderId") targetFolderId: String, @Field("userId") userId: String
    ): HttpOuterResult<Boolean>?

    @FormUrlEncoded
    @POST("api/folder/copy")
    suspend fun doCopyFolder(
        @Field("folderId") folderId: String, @Field("targetFolderId") targetFolderId: String, @Field("userId") userId: String
    ): HttpOuterResult<Boolean>?

    /** The deleted files and folders (contentType "-1" = folder), latest deleted first. */
    @GET("api/recycle/list")
    suspend fun getRecycleList(@Query("userId") userId: String): HttpOuterResult<List<HomeFileListBean>>?

    @FormUrlEncoded
    @POST("api/recycle/delete")
    suspend fun doDeleteRecycle(
        @Field("userId") userId: String, @Field("fileIds") fileIds: List<String>, @Field("folderIds") folderIds: List<String>
    ): HttpOuterResult<Boolean>?

    @FormUrlEncoded
    @POST("api/recycle/restore")
    suspend fun doRestoreRecycle(
        @Field("userId") userId: String, @Field("fileIds") fileIds: List<String>, @Field("folderIds") folderIds: List<String>
    ): HttpOuterResult<Boolean>?

    @FormUrlEncoded
    @POST("api/recycle/clear")
    suspend fun doClearRecycle(@Field("userId") userId: String): HttpOuterResult<Boolean>?

    /** Free bytes left of the user's quota. */
    @GET("api/space/free")
    suspend fun getAccountFreeSpace(@Query("userId") userId: String): HttpOuterResult<Long>?
}
