package ralberen.model;

public final class LocationData {
    @com.google.gson.annotations.SerializedName("filePath")
    public final String filePath;
    /**
     * id and name are the only non-final fields, so code may reassign them after parsing, which
     * changes equals and hashCode for that object.
     */
    @com.google.gson.annotations.SerializedName("id")
    public Integer id;
    @com.google.gson.annotations.SerializedName("companyAddress")
    public final String companyAddress;
    @com.google.gson.annotations.SerializedName("email")
    public final String email;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("phoneNumber")
    public final String phoneNumber;
    @com.google.gson.annotations.SerializedName("thumbnailPath")
    public final String thumbnailPath;
    @com.google.gson.annotations.SerializedName("companyName")
    public final String companyName;
    @com.google.gson.annotations.SerializedName("locationAddress")
    public final String locationAddress;
    @com.google.gson.annotations.SerializedName("locationEmailId")
    public final String locationEmailId;
    @com.google.gson.annotations.SerializedName("locationPhoneNumber")
    public final String locationPhoneNumber;

    /**
     * Gson calls this no-argument constructor, so these defaults hold until a JSON key overwrites
     * the field.
     */
    public LocationData() {
        this.id = Integer.valueOf(0);
        this.name = "";
        this.filePath = "";
        this.thumbnailPath = "";
        this.companyName = "";
        this.companyAddress = "";
        this.phoneNumber = "";
        this.email = "";
        this.locationAddress = "";
        this.locationEmailId = "";
        this.locationPhoneNumber = "";
    }

    public final String getCompanyAddress() {
        return this.companyAddress;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LocationData) {
                LocationData locationData = (LocationData) obj;
                // All eleven fields must match pairwise; the && chain stops at the first rejected
                // pair, and it checks the fields in the same order that hashCode folds them.
                if (ralberen.le.i.a(this.id, locationData.id) && ralberen.le.i.a((Object) this.name, (Object) locationData.name) && ralberen.le.i.a((Object) this.filePath, (Object) locationData.filePath) && ralberen.le.i.a((Object) this.thumbnailPath, (Object) locationData.thumbnailPath) && ralberen.le.i.a((Object) this.companyName, (Object) locationData.companyName) && ralberen.le.i.a((Object) this.companyAddress, (Object) locationData.companyAddress) && ralberen.le.i.a((Object) this.phoneNumber, (Object) locationData.phoneNumber) && ralberen.le.i.a((Object) this.email, (Object) locationData.email) && ralberen.le.i.a((Object) this.locationAddress, (Object) locationData.locationAddress) && ralberen.le.i.a((Object) this.locationEmailId, (Object) locationData.locationEmailId) && ralberen.le.i.a((Object) this.locationPhoneNumber, (Object) locationData.locationPhoneNumber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.id;
        int i = 0;
        // Each field's hash (0 when null) is added and the sum multiplied by 31 before the next
        // field, in the order id, name, filePath, thumbnailPath, companyName, companyAddress,
        // phoneNumber, email, locationAddress, locationEmailId, locationPhoneNumber.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        String str = this.name;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.filePath;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.thumbnailPath;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.companyName;
        int hashCode5 = (hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.companyAddress;
        int hashCode6 = (hashCode5 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.phoneNumber;
        int hashCode7 = (hashCode6 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.email;
        int hashCode8 = (hashCode7 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.locationAddress;
        int hashCode9 = (hashCode8 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.locationEmailId;
        int hashCode10 = (hashCode9 + (str9 != null ? str9.hashCode() : 0)) * 31;
        String str10 = this.locationPhoneNumber;
        // The last field is added without a further multiply: with every other field null and
        // locationPhoneNumber "A" (hash 65), the result is 65. Earlier fields are multiplied up to
        // ten times by 31, so int overflow wraps silently.
        if (str10 != null) {
            i = str10.hashCode();
        }
        return hashCode10 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocationData(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        // From here on the labels differ from the field names: filePath prints as bannerFilePath,
        // thumbnailPath as bannerThumbnail, and companyName, companyAddress, phoneNumber and email
        // as instituteName, instituteAddress, instituteMobile and instituteEmail; search logs by
        // these labels.
        sb.append(", bannerFilePath=");
        sb.append(this.filePath);
        sb.append(", bannerThumbnail=");
        sb.append(this.thumbnailPath);
        sb.append(", instituteName=");
        sb.append(this.companyName);
        sb.append(", instituteAddress=");
        sb.append(this.companyAddress);
        sb.append(", instituteMobile=");
        sb.append(this.phoneNumber);
        sb.append(", instituteEmail=");
        sb.append(this.email);
        sb.append(", locationAddress=");
        sb.append(this.locationAddress);
        // locationEmailId prints as locationEmail and locationPhoneNumber as
        // locationContactNumber.
        sb.append(", locationEmail=");
        sb.append(this.locationEmailId);
        sb.append(", locationContactNumber=");
        sb.append(this.locationPhoneNumber);
        sb.append(")");
        return sb.toString();
    }
}
