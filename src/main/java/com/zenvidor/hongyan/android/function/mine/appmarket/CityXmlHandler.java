/*
 * Builds a province, city and district tree from a SAX parse of XML, and getProvinces returns the
 * finished list. Each start tag creates a fresh object and names it from its attributes. Each end
 * tag attaches the current object to the parent that was opened last. The three current fields are
 * the only link between the two callbacks, so district elements must sit inside a city and city
 * elements inside a province. Otherwise a child is attached to whichever parent object was created
 * most recently.
 */
package com.zenvidor.hongyan.android.function.mine.appmarket;

import com.zenvidor.hongyan.android.function.mine.bean.CityModel;
import com.zenvidor.hongyan.android.function.mine.bean.District;
import com.zenvidor.hongyan.android.function.mine.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CityXmlHandler extends DefaultHandler{
    /**
     * Filled in document order, with one entry added each time a province element closes.
     */
    private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    District currentDistrict = new District();

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // A district is attached at its closing tag, to the city that was opened last.
        if (qName.equals("district")){
            currentCity.getDistricts().add(currentDistrict);
        }else if (qName.equals("city")){
            currentProvince.getCities().add(currentCity);
        }else if (qName.equals("province")){
            provinces.add(currentProvince);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            // The name is read by attribute position, not by attribute name, so the XML must list
            // the name first.
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCities(new ArrayList<CityModel>());

        }else if (qName.equals("city")){
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistricts(new ArrayList<District>());

        }else if (qName.equals("district")) {
            currentDistrict = new District();
            currentDistrict.setName(attributes.getValue(0));
            // The zipcode must be the second attribute of a district element.
            currentDistrict.setZipcode(attributes.getValue(1));

        }
    }

    /**
     * Text between tags is ignored; only attributes feed the model.
     */
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }

    @Override
    public void startDocument() throws SAXException {
    }
}
