/*
 * A profile with name, images, title, detail and tags, plus a list of SolrStarProject entries.
 * tags is one string, so any split into single tags happens outside this class. projects is held
 * by reference rather than copied.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 买手研究所
 */
public class SolrStar implements Serializable {

    // 编号
    private String starNo;
    // 名称
    private String starName;
    // 头像
    private String head;
    // 图片
    private String pic;
    // 标题
    private String title;
    // 介绍
    private String detail;
    // 标签
    private String tags;
    // 项目
    private List<SolrStarProject> projects;

    public String getStarNo() {
        return starNo;
    }

    public void setStarNo(String starNo) {
        this.starNo = starNo;
    }

    public String getStarName() {
        return starName;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    /**
     * head and pic are separate image addresses; neither is derived from the other.
     */
    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Returns the stored list itself; it is null until set, and a caller has to treat null and an
     * empty list as different states.
     */
    public List<SolrStarProject> getProjects() {
        return projects;
    }

    public void setProjects(List<SolrStarProject> projects) {
        this.projects = projects;
    }
}
