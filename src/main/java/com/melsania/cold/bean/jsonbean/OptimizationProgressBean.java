/*
 * Holds two int counters, tranfer and reanfered, and a list of GL entries, each with its own name
 * and a pair of int counters, quit and quited. Every member is a plain getter or setter with no
 * checks or logic, and nothing ties the outer counters to the entries in the list.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

public class OptimizationProgressBean {

    private int tranfer;
    private int reanfered;
    /**
     * Null until setGl is called; the getter returns the same list instance that was set.
     */
    private List<GL> gl;

    public int getTranfer() {
        return tranfer;
    }

    public void setTranfer(int tranfer) {
        this.tranfer = tranfer;
    }

    public int getReanfered() {
        return reanfered;
    }

    public void setReanfered(int reanfered) {
        this.reanfered = reanfered;
    }

    public List<GL> getGl() {
        return gl;
    }

    public void setGl(List<GL> gl) {
        this.gl = gl;
    }

    /**
     * GL is a static nested class, so entries can be built without an outer instance; its int
     * fields read 0 until set.
     */
    public static class GL {

        private String glName;
        private int quit;
        private int quited;

        public String getGlName() {
            return glName;
        }

        public void setGlName(String glName) {
            this.glName = glName;
        }

        public int getQuit() {
            return quit;
        }

        public void setQuit(int quit) {
            this.quit = quit;
        }

        public int getQuited() {
            return quited;
        }

        public void setQuited(int quited) {
            this.quited = quited;
        }
    }
}
