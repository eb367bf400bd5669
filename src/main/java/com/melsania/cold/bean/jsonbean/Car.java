/*
 * Wraps a reply as a JsonHead header plus a Body that names a business type and lists the car
 * types for it. A caller reaches the entries through getBody().getCar(). Each CarBean keeps every
 * figure as a String, so any arithmetic on load, length, volume or price needs parsing first and
 * must cope with null or non-numeric text. CarBean is Serializable and can be passed whole between
 * screens, while Car and Body are not marked so.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getCarInfo: the cars for a business type (type).
 */
public class Car {
    private JsonHead head;
    private Body body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {
        /**
         * The business type that the car list belongs to, returned alongside the list.
         */
        private String type;
        /**
         * Null until set, so callers need a null check before they iterate it.
         */
        private List<CarBean> car;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<CarBean> getCar() {
            return car;
        }

        public void setCar(List<CarBean> car) {
            this.car = car;
        }

        /**
         * A car type: its name (carNum), load (kg), length (m), volume (m³) and price (元).
         */
        public static class CarBean implements Serializable {
            /**
             * carId is the value to match entries on, and carNum holds the display name.
             */
            private String carId;
            private String carNum;
            /**
             * Kept as text in the unit given above. For example, "1500" must be parsed before
             * comparing, because string order puts "900" after "1500".
             */
            private String weight;
            private String length;
            private String volume;
            /**
             * Price as text. A missing price comes back from getMoney as null, so display code
             * must handle that case.
             */
            private String money;

            public String getCarId() {
                return carId;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
