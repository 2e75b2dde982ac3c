/*
 * Builds an EMF type-descriptor model from a list of annotation tag records. The constructor
 * passes every tag to init, which picks a reader method by tag name. Those readers copy string
 * attributes into factory-created descriptor objects and turn enum-valued attributes through each
 * enum's get lookup. Once the loop ends, init joins the pieces: bidi attributes go onto the
 * platform info, and the platform info and collected array descriptors go onto the aggregate.
 * Message-buffer, multiple-output and child-class tags only set flags or fill the class-name
 * collections, which the getters expose.
 */
package com.ibm.adapter.j2c.codegen;

import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.DateTD;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.FloatValue;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.NumeralShapes;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SignCodingValue;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TextShapes;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeOfText;
import com.ibm.ws.rd.annotations.core.TagData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TypeDescriptorDeserializer {

	/**
	 * Shared by several readers. deSerializePlatformInfo assigns it, and deSerializeAggregateTD
	 * and deSerializeSimpleInstanceTD attach whatever value it holds when they are called, so the
	 * order of calls decides what they see.
	 */
	private PlatformCompilerInfo platformInfo_ = null;
	private AggregateInstanceTD aggregateTD_ = null;
	/**
	 * Keyed by class name from multiple-output tags. Each value is a new two-element Boolean array
	 * holding FALSE, FALSE. A repeated class name replaces the earlier entry.
	 */
	private Map multiOutputClasses_ = new HashMap();
	private boolean isMessageBuffer_ = false;
	private boolean isMultiOutput_ = false;
	/**
	 * Class names from child-class tags, in tag order. Duplicates are kept.
	 */
	private List childClasses_ = new ArrayList();
	
	/**
	 * Private, so an instance can only be built from a tag list through the public constructor.
	 */
	private TypeDescriptorDeserializer(){
		
	}
	
	public TypeDescriptorDeserializer(List typeTagDataList){
		init(typeTagDataList);
	}
	
	
	/**
	 * Runs in two phases. The loop reads the tags in list order, and only after it ends are the
	 * pieces linked. Because of that, the aggregate gets the platform info even when the aggregate
	 * tag comes before the platform tag. A tag name matching none of the branches is ignored, and
	 * a tag whose name is null throws NullPointerException at the first equals call.
	 */
	private void init(List typeTagDataList){
		Bi_DirectionStringTD bidiTD = null;
		ArrayList arrayTDList = new ArrayList();
		Iterator iter = typeTagDataList.iterator();
		while(iter.hasNext()){
			TagData typeData = (TagData)iter.next();
			String tagName = typeData.getName();
			// Single-valued tags overwrite earlier ones, so with two aggregate, platform or bidi
			// tags the last one wins.
			if(tagName.equals("type-descriptor.aggregate-instance-td")){
				aggregateTD_ = deSerializeAggregateTD(typeData);
			}
			else if(tagName.equals("type-descriptor.platform-compiler-info")){
				platformInfo_ = deSerializePlatformInfo(typeData);
			}
			else if(tagName.equals("type-descriptor.array-td-type")){
				// Array descriptors build up in a local list, because the aggregate they belong to
				// may not exist yet. Example: for the tags aggregate, array, array, the list holds
				// two ArrayTDs, and both are appended to the aggregate's array descriptors after
				// the loop.
				arrayTDList.add(deSerializeArrayTD(typeData));
			}
			else if(tagName.equals("type-descriptor.type-bi-direction-string-td")){
				bidiTD = deSerializeBidiTD(typeData);
			}
			else if(tagName.equals("type-descriptor.message-buffer")){
				isMessageBuffer_ = true;
			}
			else if(tagName.equals("type-descriptor.multiple-output")){
				isMultiOutput_ = true;
				deSerializeMultiOutput(typeData);
			}
			else if(tagName.equals("type-descriptor.child-class")){
				deSerializeChildClass(typeData);
			}
		}
		//set different TDs now
		if(platformInfo_ != null && bidiTD != null)
			platformInfo_.setBidiAttributes(bidiTD);
		// With no aggregate tag, the platform info and array descriptors are never attached to
		// anything, and getAggregateTD returns null.
		if(aggregateTD_ != null){
			if(platformInfo_ != null)
				aggregateTD_.setPlatformInfo(platformInfo_);
			if(!arrayTDList.isEmpty())
				aggregateTD_.getArrayDescr().addAll(arrayTDList);
		}
	}
	
	public boolean isMessageBuffer(){
		return isMessageBuffer_;
	}
	
	public boolean isMultiOutput(){
		return isMultiOutput_;
	}
	
	public AggregateInstanceTD getAggregateTD(){
		return aggregateTD_;
	}
	
	/**
	 * A tag without a class-name attribute still sets isMultiOutput_ in init but adds no map
	 * entry.
	 */
	private void deSerializeMultiOutput(TagData tagData){
		String className = tagData.get("class-name");
		if(className != null){
			multiOutputClasses_.put(className, new Boolean[]{Boolean.FALSE,Boolean.FALSE});
		}
	}
	
	private void deSerializeChildClass(TagData tagData){
		String className = tagData.get("class-name");
		if(className != null){
			childClasses_.add(className);
		}
	}
	
	/**
	 * For each enum-valued attribute, the setter is called only when the attribute is present and
	 * its text matches a known literal. Otherwise the value from the factory is left in place.
	 */
	public Bi_DirectionStringTD deSerializeBidiTD(TagData tagData){
		Bi_DirectionStringTD bidiTD = TypeDescriptorFactory.eINSTANCE.createBi_DirectionStringTD();
		String numeralShpaes = tagData.get("numeralShapes");
		if(numeralShpaes != null){
			NumeralShapes ns = NumeralShapes.get(numeralShpaes);
			if(ns != null)
				bidiTD.setNumeralShapes(ns);
		}
		
		String orientation = tagData.get("orientation");
		if(orientation != null){
			Orientation orient = Orientation.get(orientation);
			if(orient != null)
				bidiTD.setOrientation(orient);
		}
				
		// Unlike the other attributes, symmetric is always set. It falls back to true when absent.
		boolean symmetric =  tagData.getBool("symmetric", true);
		bidiTD.setSymmetric(new Boolean(symmetric));
		
		String textShape = tagData.get("textShape");
		if(textShape != null){
			TextShapes ts = TextShapes.get(textShape);
			if(ts != null)
				bidiTD.setTextShape(ts);
		}
		
		String textType = tagData.get("orderingScheme");
		if(textType != null){
			TypeOfText tt = TypeOfText.get(textType);
			if(tt != null)
				bidiTD.setTextType(tt);
		}
		
		
		
		return bidiTD;
		
	}
	
	/**
	 * Besides returning the new object, this assigns platformInfo_. Calling it directly therefore
	 * changes what later aggregate and simple descriptors receive.
	 */
	public PlatformCompilerInfo deSerializePlatformInfo(TagData tagData){
		platformInfo_ = TypeDescriptorFactory.eINSTANCE.createPlatformCompilerInfo();
		String language = tagData.get("language");
		if(language != null)
			platformInfo_.setLanguage(language);
		String bigEndianStr = tagData.get("defaultBigEndian");
		if(bigEndianStr != null){
			// getBool is reached only when the attribute exists, so a missing defaultBigEndian
			// leaves the setter uncalled instead of storing false.
			boolean bigEndian = tagData.getBool("defaultBigEndian", false);
			platformInfo_.setDefaultBigEndian(new Boolean(bigEndian));
		}
		String codePage = tagData.get("defaultCodepage");
		if(codePage != null)
			platformInfo_.setDefaultCodepage(codePage);
		String extDecSign = tagData.get("defaultExternalDecimalSign");
		if(extDecSign != null){
			ExternalDecimalSignValue extDec = ExternalDecimalSignValue.get(extDecSign);
			if(extDec != null)
				platformInfo_.setDefaultExternalDecimalSign(extDec);
		}
		String floatType = tagData.get("defaultFloatType");
		if(floatType != null){
			FloatValue fv = FloatValue.get(floatType);
			if(fv != null)
				platformInfo_.setDefaultFloatType(fv);
		}
		String hostCodepage = tagData.get("defaultHostCodepage");
		if(hostCodepage != null)
			platformInfo_.setDefaultHostCodepage(hostCodepage);
		return platformInfo_;
	}
	
	
	
	/**
	 * Fills the members shared by aggregate and simple instances. contentSize, offset and size
	 * stay as strings, and each is set only when present.
	 */
	public void deSerializeInstanceTDBase(TagData tagData, InstanceTDBase tdBase){
		String accessor = tagData.get("accessor");
		if(accessor != null){
			AccessorValue av = AccessorValue.get(accessor);
			if(av != null)
				tdBase.setAccessor(av);
		}
		String contentSize = tagData.get("contentSize");
		if(contentSize != null)
			tdBase.setContentSize(contentSize);
		
		String offset = tagData.get("offset");
		if(offset != null)
			tdBase.setOffset(offset);
		
		String size = tagData.get("size");
		if(size != null)
			tdBase.setSize(size);
		
		
	}

	/**
	 * Attaches platform info only if a platform tag was read earlier. init attaches it again after
	 * the loop, which covers the case where the platform tag comes later.
	 */
	public AggregateInstanceTD deSerializeAggregateTD(TagData tagData){
		AggregateInstanceTD aggregateTD = TypeDescriptorFactory.eINSTANCE.createAggregateInstanceTD();
		deSerializeInstanceTDBase(tagData, aggregateTD);
		if(platformInfo_ != null)
			aggregateTD.setPlatformInfo(platformInfo_);
		
		return aggregateTD;
	}
	
	/**
	 * Unlike the aggregate reader, this sets the platform info without a null check, so it stores
	 * null when no platform tag has been read yet.
	 */
	public SimpleInstanceTD deSerializeSimpleInstanceTD(TagData tagData){
		SimpleInstanceTD simpleTD = TypeDescriptorFactory.eINSTANCE.createSimpleInstanceTD();
		deSerializeInstanceTDBase(tagData, simpleTD);
		String format = tagData.get("format");
		if(format != null)
			simpleTD.setFormat(format);
		//assume that platform info is available
		simpleTD.setPlatformInfo(platformInfo_);
		return simpleTD;
	}
	
	/**
	 * lowerBound, stride and upperBound are copied as strings, and any of them absent is left
	 * unset.
	 */
	public ArrayTD deSerializeArrayTD(TagData tagData){
		ArrayTD arrayTD = TypeDescriptorFactory.eINSTANCE.createArrayTD();
		String lowerBound = tagData.get("lowerBound");
		if(lowerBound != null)
			arrayTD.setLowerBound(lowerBound);
		String stride = tagData.get("stride");
		if(stride != null)
			arrayTD.setStride(stride);
		String upperBound = tagData.get("upperBound");
		if(upperBound != null)
			arrayTD.setUpperBound(upperBound);
		
		return arrayTD;
	}
	
	/**
	 * Same presence check as defaultBigEndian: bigEndian is stored only when the attribute
	 * appears, with getBool falling back to false.
	 */
	public void deSerializeBaseTDType(TagData tagData, BaseTDType baseTD){
		String bigEndianStr = tagData.get("bigEndian");
		if(bigEndianStr != null){
			boolean bigEndian = tagData.getBool("bigEndian", false);
			baseTD.setBigEndian(new Boolean(bigEndian));
		}
	}
	
	public StringTD deSerializeStringTD(TagData tagData){
		StringTD stringTD = TypeDescriptorFactory.eINSTANCE.createStringTD();
		deSerializeBaseTDType(tagData, stringTD);
		
		String characterSize = tagData.get("characterSize");
		// characterSize and prefixLength go through Integer.parseInt, so a non-numeric value
		// throws NumberFormatException and ends the whole read.
		if(characterSize != null)
			stringTD.setCharacterSize(Integer.parseInt(characterSize));
		
		String codepage = tagData.get("codepage");
		if(codepage != null)
			stringTD.setCodepage(codepage);
		
		String lengthEncoding = tagData.get("lengthEncoding");
		if(lengthEncoding != null){
			LengthEncodingValue lev = LengthEncodingValue.get(lengthEncoding);
			if(lev != null)
				stringTD.setLengthEncoding(lev);
		}
		
		String paddingCharacter = tagData.get("paddingCharacter");
		// A present but empty paddingCharacter is replaced by a single space before being stored.
		// An absent one is not set at all.
		if(paddingCharacter != null){
			//need to set the padding 
			if(paddingCharacter.equals(""))
				paddingCharacter = " "; //set default to " "
			stringTD.setPaddingCharacter(paddingCharacter);
		}
		
		String prefixLength = tagData.get("prefixLength");
		if(prefixLength != null)
			stringTD.setPrefixLength(Integer.parseInt(prefixLength));
		
		String stringJustification = tagData.get("stringJustification");
		if(stringJustification != null){
			StringJustificationKind sjk = StringJustificationKind.get(stringJustification);
			if(sjk != null)
				stringTD.setStringJustification(sjk);
		}
		// dBCSOnly is written only when it is true. An explicit false and a missing attribute both
		// leave the factory value.
		boolean dbcsOnly = tagData.getBool("dBCSOnly", false);
		if(dbcsOnly)
			stringTD.setDBCSOnly(new Boolean(dbcsOnly));
		
		return stringTD;
		
	}
	
	public AddressTD deSerializeAddressTD(TagData tagData){
		AddressTD addrTD = TypeDescriptorFactory.eINSTANCE.createAddressTD();
		deSerializeBaseTDType(tagData, addrTD);
		return addrTD;
	}
	
	public DateTD deSerializeDateTD(TagData tagData){
		DateTD dateTD =TypeDescriptorFactory.eINSTANCE.createDateTD();
		deSerializeBaseTDType(tagData, dateTD);
		return dateTD;
	}
	
	public FloatTD deSerializeFloatTD(TagData tagData){
		FloatTD floatTD = TypeDescriptorFactory.eINSTANCE.createFloatTD();
		deSerializeBaseTDType(tagData, floatTD);
		String floatType = tagData.get("floatType");
		if(floatType != null){
			FloatValue fv = FloatValue.get(floatType);
			if(fv != null)
				floatTD.setFloatType(fv);
		}
		return floatTD;
	}
	
	public BinaryTD deSerializeBinaryTD(TagData tagData){
		BinaryTD binaryTD = TypeDescriptorFactory.eINSTANCE.createBinaryTD();
		return binaryTD;
	}
	
	/**
	 * Shared by the integer, packed-decimal and external-decimal readers. signed is always set and
	 * defaults to true when the attribute is absent. virtualDecimalPoint is parsed as an int and
	 * throws NumberFormatException on non-numeric text.
	 */
	public void deSerializeNumberTD(TagData tagData, NumberTD numberTD){
		deSerializeBaseTDType(tagData, numberTD);
		boolean signed = tagData.getBool("signed", true);
		numberTD.setSigned(new Boolean(signed));
		String virtualDecimalPoint = tagData.get("virtualDecimalPoint");
		if(virtualDecimalPoint != null)
			numberTD.setVirtualDecimalPoint(Integer.parseInt(virtualDecimalPoint));
	}
	
	/**
	 * Adds the sign coding on top of the common number fields, and only for a recognised literal.
	 */
	public IntegerTD deSerializeIntegerTD(TagData tagData){
		IntegerTD integerTD = TypeDescriptorFactory.eINSTANCE.createIntegerTD();
		deSerializeNumberTD(tagData, integerTD);
		String signCoding = tagData.get("signCoding");
		if(signCoding != null){
			SignCodingValue scv = SignCodingValue.get(signCoding);
			if(scv != null)
				integerTD.setSignCoding(scv);
		}
		
		return integerTD;
	}
	
	public PackedDecimalTD deSerializePackedDecimalTD(TagData tagData){
		PackedDecimalTD packedTD = TypeDescriptorFactory.eINSTANCE.createPackedDecimalTD();
		deSerializeNumberTD(tagData, packedTD);
		return packedTD;
	}
	
	/**
	 * Extends the common number fields with sign value, sign format and host codepage. Each one is
	 * applied only when present, and the two enum values also need a matching literal.
	 */
	public ExternalDecimalTD deSerializeExternalDecimalTD(TagData tagData){
		ExternalDecimalTD extDecTD = TypeDescriptorFactory.eINSTANCE.createExternalDecimalTD();
		deSerializeNumberTD(tagData, extDecTD);
		String externalDecimalSign = tagData.get("externalDecimalSign");
		if(externalDecimalSign != null){
			ExternalDecimalSignValue edsv = ExternalDecimalSignValue.get(externalDecimalSign);
			if(edsv != null)
				extDecTD.setExternalDecimalSign(edsv);
		}
		String signFormat = tagData.get("signFormat");
		if(signFormat != null){
			SignFormatValue sfv = SignFormatValue.get(signFormat);
			if(sfv != null)
				extDecTD.setSignFormat(sfv);
		}
		String hostCodepage = tagData.get("hostCodepage");
		if(hostCodepage != null)
			extDecTD.setHostCodepage(hostCodepage);
		
		return extDecTD;
	}

	/**
	 * Returns the live map rather than a copy, so changes made by a caller are visible to this
	 * object.
	 */
	public Map getMultiOutputClasses() {
		return multiOutputClasses_;
	}

	/**
	 * Returns the live list, in the order the child-class tags were read.
	 */
	public List getChildClasses() {
		return childClasses_;
	}
}
