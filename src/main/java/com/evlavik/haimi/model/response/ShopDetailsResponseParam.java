/*
 * Describes one shop in full: name, type and images, score and average spend, contact, address and
 * city, business hours, review state and its rejection reason, licence images, and three lists of
 * carousel images, goods and comments. Strings and lists read null when absent, while int and
 * float fields read 0, so a missing value is indistinguishable from a zero. Each setter stores its
 * argument as given and each getter returns it unchanged, lists included, with no checks or
 * copies.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class ShopDetailsResponseParam implements Serializable {
    private String name;	//店铺名称
    private String shopType;	//店铺类型
    private String imgUrl;		//店铺头像
    /**
     * A float, so a score like 4.7 is held as about 4.6999998; compare with a tolerance, not ==.
     */
    private float score;		//店铺评分
    private String address;		//店铺地址
    /**
     * Primitive int: 0 when unset.
     */
    private int saleNum;	//	月销量
    private String phone;		//电话号码
    /**
     * Also a float; an average spend of 0.1 is stored as about 0.100000001, so format it before
     * showing it.
     */
    private float perConsumption;	//人均消费
    private String notice;		//店铺公告
    /**
     * Plain int flag with no range check; any value the sender gives is kept.
     */
    private int isCollection;		//	是否收藏
    private String fireImgurl;	//	消防许可证
    private String busImgurl;	//	营业执照
    /**
     * Same int-flag shape as isCollection, also unchecked.
     */
    private int isPay;	//			是否需要缴费
    /**
     * An unset value reads 0, the same as the first listed state; no value outside 0 to 4 is
     * rejected.
     */
    private int shopState;	//       店铺状态 0待审核   1审核通过    2已缴费  3已邀请看媒档   4审核不通过
    /**
     * Paired with shopState 4 by its own note; nothing here enforces that pairing.
     */
    private String reason;	//	审核不通过的理由
    /**
     * Kept as text, as is busEndHours; nothing here parses them or checks that start precedes end.
     */
    private String busStartHours;	//	营业开始时间
    private String busEndHours;	//	营业结束时间
    private String shopId;	//	店铺ID
    /**
     * Stored apart from goodsList; nothing here derives one from the other, so the count and the
     * list size can differ.
     */
    private int goodsNum;	//	商品数量
    /**
     * Plain image link strings, kept in the order given.
     */
    private List<String> imgList;	//	轮播图
    /**
     * Entries share ServiceListResponseParam with ServiceDetailsResponseObject.
     */
    private List<ServiceListResponseParam> goodsList;	//	商品列表
    private List<CommentListResponseParam> commentList;		//	评论列表
    /**
     * No inline note; like the other strings it reads null when absent.
     */
    private String collectsId;
    private String cityName;
    private String locationAddr;
    /**
     * One declaration for two String fields; both start null.
     */
    private String taxImg,busLicenseImg;



    public String getBusLicenseImg() {
        return busLicenseImg;
    }

    public void setBusLicenseImg(String busLicenseImg) {
        this.busLicenseImg = busLicenseImg;
    }

    public String getTaxImg() {
        return taxImg;
    }

    public void setTaxImg(String taxImg) {
        this.taxImg = taxImg;
    }
    public String getLocationAddr() {
        return locationAddr;
    }

    public void setLocationAddr(String locationAddr) {
        this.locationAddr = locationAddr;
    }
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    /**
     * 获取collectsId
     * @return 返回collectsId
     */
    public String getCollectsId() {
        return collectsId;
    }

    /**
     * 设置collectsId
     * @param collectsId,collectsId 要设置的collectsId
     */
    public void setCollectsId(String collectsId) {
        this.collectsId = collectsId;
    }

    /**
     * 获取name
     * @return 返回name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置name
     * @param name,name 要设置的name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取shopType
     * @return 返回shopType
     */
    public String getShopType() {
        return shopType;
    }

    /**
     * 设置shopType
     * @param shopType,shopType 要设置的shopType
     */
    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    /**
     * 获取imgUrl
     * @return 返回imgUrl
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 设置imgUrl
     * @param imgUrl,imgUrl 要设置的imgUrl
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 获取score
     * @return 返回score
     */
    public float getScore() {
        return score;
    }

    /**
     * 设置score
     * @param score,score 要设置的score
     */
    public void setScore(float score) {
        this.score = score;
    }

    /**
     * 获取address
     * @return 返回address
     */
    public String getAddress() {
        return address;
    }

    /**
     * 设置address
     * @param address,address 要设置的address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    /**
     * 获取phone
     * @return 返回phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置phone
     * @param phone,phone 要设置的phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 获取perConsumption
     * @return 返回perConsumption
     */
    public float getPerConsumption() {
        return perConsumption;
    }

    /**
     * 设置perConsumption
     * @param perConsumption,perConsumption 要设置的perConsumption
     */
    public void setPerConsumption(float perConsumption) {
        this.perConsumption = perConsumption;
    }

    /**
     * 获取notice
     * @return 返回notice
     */
    public String getNotice() {
        return notice;
    }

    /**
     * 设置notice
     * @param notice,notice 要设置的notice
     */
    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * 获取isCollection
     * @return 返回isCollection
     */
    public int getIsCollection() {
        return isCollection;
    }

    /**
     * 设置isCollection
     * @param isCollection,isCollection 要设置的isCollection
     */
    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * fireImgurl and busImgurl are separate from taxImg and busLicenseImg; nothing here links the
     * two pairs.
     */
    public String getFireImgurl() {
        return fireImgurl;
    }

    public void setFireImgurl(String fireImgurl) {
        this.fireImgurl = fireImgurl;
    }

    public String getBusImgurl() {
        return busImgurl;
    }

    public void setBusImgurl(String busImgurl) {
        this.busImgurl = busImgurl;
    }

    /**
     * Returns the int as stored; 0 when never set.
     */
    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }




    /**
     * Returns the raw code; mapping it to a state label is left to the caller.
     */
    public int getShopState() {
        return shopState;
    }

    public void setShopState(int shopState) {
        this.shopState = shopState;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * 获取busStartHours
     * @return 返回busStartHours
     */
    public String getBusStartHours() {
        return busStartHours;
    }

    /**
     * 设置busStartHours
     * @param busStartHours,busStartHours 要设置的busStartHours
     */
    public void setBusStartHours(String busStartHours) {
        this.busStartHours = busStartHours;
    }

    /**
     * 获取busEndHours
     * @return 返回busEndHours
     */
    public String getBusEndHours() {
        return busEndHours;
    }

    /**
     * 设置busEndHours
     * @param busEndHours,busEndHours 要设置的busEndHours
     */
    public void setBusEndHours(String busEndHours) {
        this.busEndHours = busEndHours;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Returns the stored count, not goodsList.size().
     */
    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * Returns the held list itself, so edits by a caller change this object.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * Same by-reference return as imgList.
     */
    public List<ServiceListResponseParam> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ServiceListResponseParam> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Null, not an empty list, when no comment list was set.
     */
    public List<CommentListResponseParam> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListResponseParam> commentList) {
        this.commentList = commentList;
    }
}
