/*
 * Holds a request with a head map of strings and a body that maps each key to a list of T. The
 * no-argument constructor leaves both maps null. The two-argument constructor stores the given
 * maps by reference.
 */
package com.melsania.cold.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Describe: 对应提交服务器的数据结构，head和body，多了一层map给map的key：list形式
 */

public class PostJsonMapListBean<T> implements Serializable {
    private Map<String, String> head;
    private Map<String, List<T>> body;

    public PostJsonMapListBean() {
    }

    public PostJsonMapListBean(Map<String, String> head, Map<String, List<T>> body) {
        this.head = head;
        this.body = body;
    }

    public Map<String, String> getHead() {
        return head;
    }

    public void setHead(Map<String, String> head) {
        this.head = head;
    }

    public Map<String, List<T>> getBody() {
        return body;
    }

    public void setBody(Map<String, List<T>> body) {
        this.body = body;
    }
}
