/*
 * Holds the filter choices Gson reads from one JSON object: six lists, one per key, each made of
 * small option objects that carry an id and a name. Setters let code replace any list after
 * parsing, so the object can also be assembled by hand.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class FilterOptions implements Serializable {
    @SerializedName("type")  private List<TypeOption> type;
    @SerializedName("class") private List<ClassOption> classX;
    @SerializedName("area")  private List<AreaOption> area;
    @SerializedName("year")  private List<YearOption> year;
    @SerializedName("lang")  private List<LangOption> lang;
    @SerializedName("sort")  private List<SortOption> sort;

    public List<AreaOption> getArea() {
        return area;
    }

    public List<ClassOption> getClassX() {
        return classX;
    }

    public List<LangOption> getLang() {
        return lang;
    }

    public List<SortOption> getSort() {
        return sort;
    }

    public List<TypeOption> getType() {
        return type;
    }

    public List<YearOption> getYear() {
        return year;
    }

    /**
     * Each setter stores the given list reference as is; passing null makes the matching getter
     * return null.
     */
    public void setArea(List<AreaOption> area) {
        this.area = area;
    }

    public void setClassX(List<ClassOption> classX) {
        this.classX = classX;
    }

    public void setLang(List<LangOption> lang) {
        this.lang = lang;
    }

    public void setSort(List<SortOption> sort) {
        this.sort = sort;
    }

    public void setType(List<TypeOption> type) {
        this.type = type;
    }

    public void setYear(List<YearOption> year) {
        this.year = year;
    }

    /**
     * Only this option type has a child key; the other five carry just id and name.
     */
    public static final class TypeOption {
        @SerializedName("id")    private String optionId;
        @SerializedName("name")  private String optionName;
        /**
         * Declared as List<?>, so Gson builds the elements with its generic object adapter: JSON
         * objects become maps, numbers become Double, and strings stay strings. No getter exposes
         * it.
         */
        @SerializedName("child") private List<?> child;

        public String getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }
    }

    /**
     * ClassOption, AreaOption, YearOption, LangOption and SortOption share the same shape but stay
     * separate types, so each list keeps its own element type.
     */
    public static final class ClassOption {
        @SerializedName("id")    private String optionId;
        @SerializedName("name")  private String optionName;

        public String getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }
    }

    public static final class AreaOption {
        @SerializedName("id")    private String optionId;
        @SerializedName("name")  private String optionName;

        public String getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }
    }

    public static final class YearOption {
        @SerializedName("id")    private String optionId;
        @SerializedName("name")  private String optionName;

        public String getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }
    }

    public static final class LangOption {
        @SerializedName("id")    private String optionId;
        @SerializedName("name")  private String optionName;

        public String getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }
    }

    public static final class SortOption {
        @SerializedName("id")    private String optionId;
        @SerializedName("name")  private String optionName;

        public String getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }
    }
}
